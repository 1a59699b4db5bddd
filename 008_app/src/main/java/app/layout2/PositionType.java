/*
 * Positioning modes; NodeStyle starts each node at RELATIVE.
 */
package app.layout2;

public enum PositionType {
    RELATIVE,
    ABSOLUTE
}
