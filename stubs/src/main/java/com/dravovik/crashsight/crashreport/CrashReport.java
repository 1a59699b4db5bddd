package com.dravovik.crashsight.crashreport;

import android.content.Context;

/**
 * Stand-in for the crash reporting SDK's entry point: it keeps the upload address and the app id it
 * was started with, and uploads nothing.
 */
public class CrashReport {
    private static String sServerUrl;
    private static String sAppId;

    public static void setServerUrl(String url) {
        sServerUrl = url;
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug, Object strategy) {
        sAppId = appId;
    }

    private static boolean sDebug;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }
}
