/*
 * Lists four easing modes as enum constants, with no curve math or per-constant data of its own.
 */
package app.core.util;

public enum Easing {
    LINEAR,
    EASEIN,
    EASEOUT,
    EASEINOUT;

    Easing() {
    }
}
