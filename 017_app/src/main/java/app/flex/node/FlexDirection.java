package app.flex.node;

/**
 * This establishes the main-axis, thus defining the direction flex items are placed in the flex container.
 */
public enum FlexDirection {
    /**
     * COLUMN is the default in NodeStyle.
     */
    COLUMN,
    COLUMN_REVERSE,
    ROW,
    ROW_REVERSE;

    private FlexDirection() {
    }
}
