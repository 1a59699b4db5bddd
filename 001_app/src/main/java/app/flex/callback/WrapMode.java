/*
 * Wrap setting with two values; NodeStyle defaults it to NOWRAP.
 */
package app.flex.callback;

public enum WrapMode {
    NOWRAP,
    WRAP
}
