package com.dalvolin.common;

import java.io.Closeable;

/**
 * Null-safe comparison and closing.
 */
public final class Equality {

    /** Equal when both are null or a.equals(b). */
    public static boolean isEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Closes, ignoring null and any failure to close. */
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                // Any exception from close, runtime ones included, is swallowed.
                c.close();
            } catch (Exception ignored) {
            }
        }
    }
}
