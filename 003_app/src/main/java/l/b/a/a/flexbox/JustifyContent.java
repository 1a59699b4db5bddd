/*
 * Main-axis distribution values. FlexStyle defaults justifyContent to FLEX_START.
 */
package l.b.a.a.flexbox;

public enum JustifyContent {
    FLEX_START,
    CENTER,
    FLEX_END,
    SPACE_BETWEEN,
    SPACE_AROUND,
    SPACE_EVENLY
}
