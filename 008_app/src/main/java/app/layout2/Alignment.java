/*
 * Alignment choices; NodeStyle uses them for alignContent, alignItems and alignSelf.
 */
package app.layout2;

public enum Alignment {
    AUTO,
    FLEX_START,
    CENTER,
    FLEX_END,
    STRETCH
}
