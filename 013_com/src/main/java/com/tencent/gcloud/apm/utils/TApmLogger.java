package com.tencent.gcloud.apm.utils;

import android.util.Log;

/**
 * The APM SDK's logger (tag "TApm"). Debug mode is on when the system log level for the tag is
 * DEBUG or lower ("setprop log.tag.TApm DEBUG").
 */
public final class TApmLogger {
    private static final String TAG = "TApm";

    public static boolean isDebugMode() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    /** A debug-mode line at the given level: 0 and above informs, below 0 is an error. */
    public static void dispatch(int level, String msg) {
        Log.println(level < 0 ? Log.ERROR : Log.INFO, TAG, msg);
    }

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
