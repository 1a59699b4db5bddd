/*
 * Two position modes; StyleValues starts RELATIVE, read by FlexNode.getPositionType.
 */
package app.layout.style;

public enum PositionType {
    RELATIVE,
    ABSOLUTE;

    private PositionType() {
    }
}
