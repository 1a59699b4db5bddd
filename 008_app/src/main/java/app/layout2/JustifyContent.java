/*
 * Ways to distribute children along the main axis; NodeStyle defaults to FLEX_START.
 */
package app.layout2;

public enum JustifyContent {
    FLEX_START,
    CENTER,
    FLEX_END,
    SPACE_BETWEEN,
    SPACE_AROUND,
    SPACE_EVENLY
}
