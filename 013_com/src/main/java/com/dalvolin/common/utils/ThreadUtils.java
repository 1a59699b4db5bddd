package com.dalvolin.common.utils;

import android.os.Looper;

/**
 * Which thread the caller runs on.
 */
public final class ThreadUtils {

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
