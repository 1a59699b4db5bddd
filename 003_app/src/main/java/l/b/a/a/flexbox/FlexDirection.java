/*
 * Axis directions for a node's children. FlexStyle defaults flexDirection to COLUMN.
 */
package l.b.a.a.flexbox;

public enum FlexDirection {
    COLUMN,
    COLUMN_REVERSE,
    ROW,
    ROW_REVERSE
}
