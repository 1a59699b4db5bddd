/*
 * Six distribution choices; StyleValues starts at FLEX_START, read by getJustifyContent.
 */
package app.layout.style;

public enum JustifyContent {
    FLEX_START,
    CENTER,
    FLEX_END,
    SPACE_BETWEEN,
    SPACE_AROUND,
    SPACE_EVENLY;

    private JustifyContent() {
    }
}
