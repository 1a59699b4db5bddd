/*
 * Lists the line-wrapping modes for a node's children.
 */
package app.flex.callback;

public enum NodeStyle {
    NOWRAP,
    WRAP;
}
