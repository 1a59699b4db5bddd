package com.dravovik.crashsight.crashreport;

import android.content.Context;

/**
 * Stand-in for the crash reporting SDK's entry point: it uploads nothing.
 */
public class CrashReport {

    public static void setServerUrl(String url) {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug, Object strategy) {
    }

    /** The device facts a report would carry. */
    public static class UserStrategy {

        public UserStrategy(Context context) {
        }

        public void setDeviceID(String deviceId) {
        }

        public void setDeviceModel(String deviceModel) {
        }
    }

    public static void setDebug(boolean debug) {
    }
}
