/*
 * Lists the layout directions, including INHERIT, an inherited choice.
 */
package app.flex.callback;

public enum Direction {
    INHERIT,
    LTR,
    RTL;
}
