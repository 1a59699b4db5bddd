package com.dravovik.crashsight.proguard;

import android.util.Log;

/**
 * Stand-in for the crash SDK's logger (tag "CrashSight").
 */
public class Logger2 {
    private static final String TAG = "CrashSight";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void printThrowable(Throwable t) {
        Log.e(TAG, "", t);
    }
}
