/*
 * Main-axis orientations for a node; NodeStyle starts each node at COLUMN.
 */
package app.layout2;

public enum FlexDirection {
    COLUMN,
    COLUMN_REVERSE,
    ROW,
    ROW_REVERSE
}
