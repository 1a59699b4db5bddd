package tv.danmaku.android.log;

import android.util.Log;

/**
 * Stand-in for the player's log library (BLog, tv.danmaku.android.log): every call is handed on to
 * android.util.Log under the same tag; the file and buffer settings of {@link LogConfig} are kept
 * but nothing is written to files.
 */
public final class BLog {
    private static LogConfig config;

    private BLog() {
    }

    public static void initialize(LogConfig logConfig) {
        config = logConfig;
    }

    private static String tag(String tag) {
        return tag != null ? tag : (config != null && config.defaultTag != null ? config.defaultTag : "BLOG");
    }

    public static void v(String tag, String msg) {
        Log.v(tag(tag), String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(tag(null), String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag(tag), String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag(tag), String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable t) {
        Log.w(tag(tag), String.valueOf(msg), t);
    }

    public static void e(String tag, String msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag(tag), String.valueOf(msg), t);
    }

    public static void ifmt(String tag, String fmt, Object... args) {
        Log.i(tag(tag), String.format(fmt, args));
    }

    public static void efmt(String tag, String fmt, Object... args) {
        Log.e(tag(tag), String.format(fmt, args));
    }

    /** An event line: logged at info level. */
    public static void event(String tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }
}
