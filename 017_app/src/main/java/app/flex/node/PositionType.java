package app.flex.node;

/**
 * Defines the positioning type of a flex node.
 */
public enum PositionType {
    RELATIVE,
    ABSOLUTE;

    private PositionType() {
    }
}
