/*
 * Alignment choices; StyleValues defaults alignItems to STRETCH, alignSelf AUTO, alignContent
 * FLEX_START.
 */
package app.layout.style;

public enum AlignItems {
    AUTO,
    FLEX_START,
    CENTER,
    FLEX_END,
    STRETCH;

    private AlignItems() {
    }
}
