/*
 * Routes log text to native code through the package's JniWrapper, with one method per level. The
 * static initializer sets the native level to debug when the class is first initialized, so this
 * runs before the first write. println puts the tag in brackets before the message and picks the
 * method by level; a level outside 0 to 4, such as LOG_LEVEL_NONE, writes nothing.
 */
package com.jalnovel.gcloud.gem.log;

public class GCloudLog {
    public static final int LOG_LEVEL_DEBUG = 0;
    public static final int LOG_LEVEL_INFO  = 1;
    public static final int LOG_LEVEL_WARNING = 2;
    public static final int LOG_LEVEL_EVENT = 3;
    public static final int LOG_LEVEL_ERROR = 4;
    public static final int LOG_LEVEL_NONE = 5;

    static {
        JniWrapper.setLogLevel(LOG_LEVEL_DEBUG);
    }

    public static void d(String msg) {
        JniWrapper.logWrite2(LOG_LEVEL_DEBUG, msg);
    }
    public static void i(String msg) {
        JniWrapper.logWrite2(LOG_LEVEL_INFO, msg);
    }
    public static void w(String msg) {
        JniWrapper.logWrite2(LOG_LEVEL_WARNING, msg);
    }
    /**
     * e passes LOG_LEVEL_EVENT (3), while f passes LOG_LEVEL_ERROR (4).
     */
    public static void e(String msg) {
        JniWrapper.logWrite2(LOG_LEVEL_EVENT, msg);
    }
    public static void f(String msg) {
        JniWrapper.logWrite2(LOG_LEVEL_ERROR, msg);
    }

    /**
     * Example: level 1, tag "Net" and msg "up" write "[Net]up" through i at the info level.
     */
    public static void println(int level, String tag, String msg) {
        switch (level) {
            case LOG_LEVEL_DEBUG:
                d("[" + tag + "]" + msg);
                break;
            case LOG_LEVEL_INFO:
                i("[" + tag + "]" + msg);
                break;
            case LOG_LEVEL_WARNING:
                w("[" + tag + "]" + msg);
                break;
            case LOG_LEVEL_EVENT:
                e("[" + tag + "]" + msg);
                break;
            case LOG_LEVEL_ERROR:
                f("[" + tag + "]" + msg);
                break;
        }
    }
}
