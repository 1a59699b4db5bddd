/*
 * Lists the two position modes a node's style can hold.
 */
package app.flex.callback;

public enum LayoutNode {
    RELATIVE,
    ABSOLUTE;
}
