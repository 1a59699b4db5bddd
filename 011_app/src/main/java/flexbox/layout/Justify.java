/*
 * Main-axis distribution options; Style starts at FLEX_START.
 */
package flexbox.layout;

public enum Justify {
    FLEX_START,
    CENTER,
    FLEX_END,
    SPACE_BETWEEN,
    SPACE_AROUND,
    SPACE_EVENLY
}
