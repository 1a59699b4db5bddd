package com.rallaria.pandora.srp.util.log;

import android.util.Log;

/**
 * The recorder's log: every line goes to logcat under the caller's tag.
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        // String.valueOf makes a null message log as "null" instead of being passed to Log as
        // null.
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
