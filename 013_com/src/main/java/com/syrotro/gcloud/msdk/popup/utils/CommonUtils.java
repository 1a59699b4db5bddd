package com.syrotro.gcloud.msdk.popup.utils;

import android.text.TextUtils;

/** Checks shared by the popup rules. */
public class CommonUtils {

    /** True when validPlatform is empty (every channel) or lists channelID among its comma-separated ids. */
    public static boolean checkValidPlatform(String validPlatform, int channelID) {
        if (TextUtils.isEmpty(validPlatform)) {
            return true;
        }
        // Example: "1, 2" with channel 2 matches because each id is trimmed; "12" does not match
        // channel 1.
        for (String id : validPlatform.split(",")) {
            if (id.trim().equals(String.valueOf(channelID))) {
                return true;
            }
        }
        return false;
    }
}
