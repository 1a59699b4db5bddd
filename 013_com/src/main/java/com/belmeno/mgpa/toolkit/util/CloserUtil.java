package com.belmeno.mgpa.toolkit.util;

public class CloserUtil {
    public static void close(AutoCloseable closeable) {
        if (closeable == null) return;
        try {
            // Exceptions from close are swallowed, so cleanup code can call this without its own
            // try.
            closeable.close();
        } catch (Exception ignore) {
        }
    }
}
