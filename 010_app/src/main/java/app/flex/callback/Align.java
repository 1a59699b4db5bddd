/*
 * Lists the alignment choices a flex style can hold, including AUTO.
 */
package app.flex.callback;

public enum Align {
    AUTO,
    FLEX_START,
    CENTER,
    FLEX_END,
    STRETCH;
}
