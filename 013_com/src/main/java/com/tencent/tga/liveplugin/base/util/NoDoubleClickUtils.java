package com.tencent.tga.liveplugin.base.util;

import android.os.SystemClock;

/**
 * Drops a click that follows the last accepted one within the debounce window.
 */
public class NoDoubleClickUtils {
    private static final long SPACE_TIME = 500;
    private static long lastClickTime = 0;

    public static boolean isDoubleClick() {
        return isDoubleClick(SPACE_TIME);
    }

    /**
     * One window is shared by every caller, and a rejected click does not move it. Clicks at 0,
     * 300 and 600 ms let through the first and the third.
     */
    public static synchronized boolean isDoubleClick(long spaceTime) {
        // elapsedRealtime is not moved by changes to the wall clock.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < spaceTime) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
