/*
 * Placement mode for a node; Style starts at RELATIVE.
 */
package flexbox.layout;

public enum PositionType {
    RELATIVE,
    ABSOLUTE
}
