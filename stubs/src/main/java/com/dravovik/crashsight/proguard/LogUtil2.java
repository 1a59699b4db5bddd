package com.dravovik.crashsight.proguard;

import android.util.Log;

/**
 * Stand-in for the crash SDK's native-side logger (tag "CrashSightNative").
 */
public class LogUtil2 {
    private static final String TAG = "CrashSightNative";

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void printThrowable(Throwable t) {
        Log.e(TAG, "", t);
    }
}
