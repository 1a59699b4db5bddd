package com.syrotro.gcloud.msdk.popup.utils;

import android.util.Log;

/** The popup module's log. */
public class MSDKPopupLog {
    /**
     * Every line of the module shares this tag, so one logcat filter shows them all.
     */
    private static final String TAG = "MSDKPopup";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
