/*
 * Text direction choices; NodeStyle starts its direction field at INHERIT.
 */
package app.layout2;

public enum Direction {
    INHERIT,
    LTR,
    RTL
}
