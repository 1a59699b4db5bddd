/*
 * Main-axis choices; StyleValues defaults to COLUMN, read through FlexNode.getFlexDirection.
 */
package app.layout.style;

public enum FlexDirection {
    COLUMN,
    COLUMN_REVERSE,
    ROW,
    ROW_REVERSE;

    private FlexDirection() {
    }
}
