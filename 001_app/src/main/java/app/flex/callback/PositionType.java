/*
 * Two positioning modes; NodeStyle starts every node as RELATIVE.
 */
package app.flex.callback;

public enum PositionType {
    RELATIVE,
    ABSOLUTE
}
