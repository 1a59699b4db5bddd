/*
 * Positioning modes for a node. FlexStyle defaults positionType to RELATIVE.
 */
package l.b.a.a.flexbox;

public enum PositionType {
    RELATIVE,
    ABSOLUTE
}
