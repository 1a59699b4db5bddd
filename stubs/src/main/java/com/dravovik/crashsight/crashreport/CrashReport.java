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

    /** The device facts a report would carry. */
    public static class UserStrategy {
        private String deviceId;
        private String deviceModel;

        public UserStrategy(Context context) {
        }

        public void setDeviceID(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }
}
