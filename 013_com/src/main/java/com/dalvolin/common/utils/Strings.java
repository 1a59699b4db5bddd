package com.dalvolin.common.utils;

/**
 * Text for display and logs.
 */
public final class Strings {

    /** "null" for null, else its text. */
    public static String toDisplayString(Object o) {
        return String.valueOf(o);
    }
}
