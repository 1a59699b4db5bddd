package app.flex.node;

/**
 * Defines the alignment along the main axis.
 */
public enum Justify {
    /**
     * FLEX_START is the default in NodeStyle.
     */
    FLEX_START,
    CENTER,
    FLEX_END,
    SPACE_BETWEEN,
    SPACE_AROUND,
    SPACE_EVENLY;

    private Justify() {
    }
}
