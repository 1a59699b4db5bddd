package app.flex.node;

/**
 * The text direction.
 */
public enum Direction {
    /**
     * INHERIT is the default in NodeStyle.
     */
    INHERIT,
    LTR,
    RTL;

    private Direction() {
    }
}
