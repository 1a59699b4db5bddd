/*
 * Lists the four main-axis directions, each with a reversed variant.
 */
package app.flex.callback;

public enum FlexDirection {
    COLUMN,
    COLUMN_REVERSE,
    ROW,
    ROW_REVERSE;
}
