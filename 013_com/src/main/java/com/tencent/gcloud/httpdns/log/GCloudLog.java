/*
 * Sends log text at one of five levels to the native logger through JniWrapper, and sets the
 * native level to debug when the class loads. println adds the tag in square brackets and picks
 * the level writer. Unknown priorities are dropped.
 */
package com.tencent.gcloud.httpdns.log;

public class GCloudLog {
    /**debug:0*/
    public static final int LOG_LEVEL_DEBUG = 0;
    /**info:1*/
    public static final int LOG_LEVEL_INFO = 1;
    /**warning:2*/
    public static final int LOG_LEVEL_WARNING = 2;
    /**event:3*/
    public static final int LOG_LEVEL_EVENT = 3;
    /**error:4*/
    public static final int LOG_LEVEL_ERROR = 4;
    /**log level none*/
    public static final int LOG_LEVEL_NONE = 5;

    static {
        //set default log level
        //just trying to print debug information by default
        JniWrapper.setLogLevel(LOG_LEVEL_DEBUG);
    }

    public static void d(String log) {
        // If the native call fails, JniWrapper swallows the error and the line is lost without
        // notice.
        JniWrapper.logWrite2(LOG_LEVEL_DEBUG, log);
    }

    public static void i(String log) {
        JniWrapper.logWrite2(LOG_LEVEL_INFO, log);
    }

    public static void w(String log) {
        JniWrapper.logWrite2(LOG_LEVEL_WARNING, log);
    }

    public static void e(String log) {
        // Despite the single-letter naming, e writes at the event level (3) and f writes at the
        // error level (4).
        JniWrapper.logWrite2(LOG_LEVEL_EVENT, log);
    }

    public static void f(String log) {
        JniWrapper.logWrite2(LOG_LEVEL_ERROR, log);
    }

    public static void println(int priority, String tag, String msg) {
        switch (priority) {
            case LOG_LEVEL_DEBUG:
                // The tag is put directly before the text with no space, so tag "Net" and msg "up"
                // give "[Net]up".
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
            // LOG_LEVEL_NONE (5) and any value outside 0 to 4 land here, and nothing is written.
            default:
                break;
        }
    }
}
