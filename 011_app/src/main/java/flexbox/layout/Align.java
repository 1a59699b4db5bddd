/*
 * Alignment options stored in a node's Style for content, items and self.
 */
package flexbox.layout;

public enum Align {
    AUTO,
    FLEX_START,
    CENTER,
    FLEX_END,
    STRETCH
}
