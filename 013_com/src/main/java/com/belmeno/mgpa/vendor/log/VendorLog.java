/*
 * Sends bridge log messages to an injected log tool, prefixing each with the tag and a colon, or
 * to the Android log under that tag when no tool is set.
 */
package com.belmeno.mgpa.vendor.log;

import android.util.Log;

import com.belmeno.mgpa.vendor.IVendorBridge;

public class VendorLog {

    private static final String TAG = "VendorBridge";

    private static IVendorBridge.LogTool logTool;

    public static void setLogTool(IVendorBridge.LogTool logTool) {
        VendorLog.logTool = logTool;
    }

    public static void error(String str) {
        if (logTool != null) {
            logTool.error(String.format("%s: %s", TAG, str));
        } else {
            Log.e(TAG, str);
        }
    }

    /**
     * str is a format pattern applied to args before routing, so a literal percent sign must be
     * written as %%, while error passes its text through unformatted.
     */
    public static void debug(String str, Object... args) {

        String log = String.format(str, args);
        if (logTool != null) {
            logTool.debug(String.format("%s: %s", TAG, log));
        } else {
            Log.d(TAG, log);
        }
    }

    public static void info(String str, Object... args) {
        String log = String.format(str, args);

        if (logTool != null) {
            logTool.print(String.format("%s: %s", TAG, log));
        } else {
            Log.i(TAG, log);
        }
    }
}
