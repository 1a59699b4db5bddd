/*
 * Item alignment values. FlexStyle defaults alignItems to STRETCH and alignSelf to AUTO.
 */
package l.b.a.a.flexbox;

public enum AlignItems {
    AUTO,
    FLEX_START,
    CENTER,
    FLEX_END,
    STRETCH
}
