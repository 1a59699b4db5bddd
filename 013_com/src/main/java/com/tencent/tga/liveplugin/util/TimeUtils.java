package com.tencent.tga.liveplugin.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and durations as the live room shows and logs them.
 */
public class TimeUtils {

    /**
     * Today as yyyy-MM-dd.
     */
    public static String getCurrentDate() {
        // A new formatter each call, since SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * Seconds as mm:ss, e.g. 75 gives 01:15.
     */
    public static String getTimeFormatMinAndSec(long seconds) {
        // Negative values show as 00:00; minutes are not capped, so 3725 gives 62:05.
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * A time in milliseconds as yyyy-MM-dd HH:mm:ss.
     */
    public static String formatTimeStamp(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    /**
     * A time in seconds (Unix time) as yyyy-MM-dd HH:mm:ss.
     */
    public static String formatUnitTimeStamp(long seconds) {
        return formatTimeStamp(seconds * 1000);
    }
}
