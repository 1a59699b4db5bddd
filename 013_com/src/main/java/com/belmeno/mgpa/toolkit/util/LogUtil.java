package com.belmeno.mgpa.toolkit.util;

import android.util.Log;

import java.util.Map;

/**
 * SDK log: debug-level lines are written only after enableLog(true) (the "loggable" switch);
 * warnings and errors are always written.
 */
public class LogUtil {
    private static final String TAG = "TGPA";
    /**
     * Volatile, so a switch made on one thread is seen by logging calls on others.
     */
    private static volatile boolean loggable = false;

    public static void enableLog(boolean enable) {
        loggable = enable;
    }

    public static void v(String tag, String msg) {
        if (loggable) Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (loggable) Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (loggable) Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * Goes through i, so it is silent unless logging is enabled.
     */
    public static void print(String msg) {
        i(TAG, msg);
    }

    /**
     * With no args the format is logged as is, so a literal % needs no escaping.
     */
    public static void debug(String format, Object... args) {
        if (loggable) Log.d(TAG, format(format, args));
    }

    /** A Throwable as the last argument is logged with its stack. */
    public static void error(String format, Object... args) {
        // The Throwable still counts as a format argument; arguments beyond the format's
        // specifiers are ignored.
        Throwable t = args.length > 0 && args[args.length - 1] instanceof Throwable
                ? (Throwable) args[args.length - 1] : null;
        Log.e(TAG, format(format, args), t);
    }

    public static void printMapData(String title, Map<String, String> data) {
        debug("%s: %s", title, String.valueOf(data));
    }

    /**
     * A bad format never throws here; the unformatted text is logged instead.
     */
    private static String format(String format, Object... args) {
        if (args.length == 0) return format;
        try {
            return String.format(format, args);
        } catch (Exception e) {
            return format;
        }
    }
}
