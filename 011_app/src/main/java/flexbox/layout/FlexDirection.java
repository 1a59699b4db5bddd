/*
 * Main-axis directions; Style starts at COLUMN, and Node's setter marks the node dirty.
 */
package flexbox.layout;

public enum FlexDirection {
    COLUMN,
    COLUMN_REVERSE,
    ROW,
    ROW_REVERSE
}
