package com.rallaria.pandora.srp.util;

import java.util.Locale;

public class DateUtil {

    /** Recorded seconds as the floating button shows them: "mm:ss", or "h:mm:ss" from an hour on. */
    public static String getVideoRecordDuration(int seconds) {
        int h = seconds / 3600;
        // For example, 3725 s gives h=1, m=2, s=5, shown as "1:02:05".
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }
}
