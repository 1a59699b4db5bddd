/*
 * Layout direction values. FlexStyle starts direction at INHERIT.
 */
package l.b.a.a.flexbox;

public enum Direction {
    INHERIT,
    LTR,
    RTL
}
