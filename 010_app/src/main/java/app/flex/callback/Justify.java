/*
 * Lists the ways to distribute items along the main axis.
 */
package app.flex.callback;

public enum Justify {
    FLEX_START,
    CENTER,
    FLEX_END,
    SPACE_BETWEEN,
    SPACE_AROUND,
    SPACE_EVENLY;
}
