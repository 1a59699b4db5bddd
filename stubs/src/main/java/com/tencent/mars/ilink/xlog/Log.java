// Stand-in for the live SDK's log facade (xlog, a native logging library), which is not
// available. Lines go to logcat, and to the set log implementation when there is one.
package com.tencent.mars.ilink.xlog;

public class Log {

    /** Where the lines go besides logcat. */
    public interface LogImp {
        void log(int level, String tag, String msg);

        void appenderFlush(boolean isSync);

        void appenderClose();
    }

    private static LogImp sImpl;

    public static void setLogImp(LogImp imp) {
        sImpl = imp;
    }

    public static LogImp getImpl() {
        return sImpl;
    }

    private static void log(int level, String tag, String msg) {
        android.util.Log.println(level, tag, String.valueOf(msg));
        LogImp imp = sImpl;
        if (imp != null) {
            imp.log(level, tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        log(android.util.Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        log(android.util.Log.INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        log(android.util.Log.WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(android.util.Log.ERROR, tag, msg);
    }

    /** Fatal lines. */
    public static void f(String tag, String msg) {
        log(android.util.Log.ASSERT, tag, msg);
    }

    public static void appenderFlush(boolean isSync) {
        LogImp imp = sImpl;
        if (imp != null) {
            imp.appenderFlush(isSync);
        }
    }

    public static void appenderClose() {
        LogImp imp = sImpl;
        if (imp != null) {
            imp.appenderClose();
        }
    }
}
