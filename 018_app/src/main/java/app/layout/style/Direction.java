/*
 * Direction values; StyleValues starts its direction field at INHERIT.
 */
package app.layout.style;

public enum Direction {
    INHERIT,
    LTR,
    RTL;

    private Direction() {
    }
}
