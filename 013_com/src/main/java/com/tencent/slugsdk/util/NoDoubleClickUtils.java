package com.tencent.slugsdk.util;

/**
 * Tells a second click that follows the last one within the window (a double click).
 */
public class NoDoubleClickUtils {
    private static final long SPACE_TIME = 500;
    private static long lastClickTime = 0;

    public static synchronized boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        boolean twice = now - lastClickTime < SPACE_TIME;
        lastClickTime = now;
        return twice;
    }
}
