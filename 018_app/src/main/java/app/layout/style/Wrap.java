/*
 * Wrapping modes for StyleValues.wrap, which starts at NOWRAP.
 */
package app.layout.style;

public enum Wrap {
    NOWRAP,
    WRAP;

    private Wrap() {
    }
}
