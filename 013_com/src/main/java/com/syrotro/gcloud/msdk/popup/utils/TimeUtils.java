package com.syrotro.gcloud.msdk.popup.utils;

/** The clock the popup times are checked against. */
public class TimeUtils {
    /** Now, in milliseconds. */
    public static long currentTime() {
        // Milliseconds, while popup config times are in seconds: 1000 here is 1 there.
        return System.currentTimeMillis();
    }
}
