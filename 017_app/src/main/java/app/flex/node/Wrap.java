package app.flex.node;

/**
 * This controls whether flex items are positioned on a single line or on multiple lines.
 */
public enum Wrap {
    /**
     * NOWRAP is the default in NodeStyle.
     */
    NOWRAP,
    WRAP;

    private Wrap() {
    }
}
