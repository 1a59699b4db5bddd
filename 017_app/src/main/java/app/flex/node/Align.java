package app.flex.node;

/**
 * This aligns the flex items in the cross axis of the current line of the
 * flex container. This is very similar to {@code justify-content}, but instead
 * of applying to the main axis, {@code align-items} applies to the cross axis.
 */
public enum Align {
    /**
     * AUTO defers to the container's alignment.
     */
    AUTO,
    FLEX_START,
    CENTER,
    FLEX_END,
    STRETCH;

    private Align() {
    }
}
