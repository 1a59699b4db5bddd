package com.belmeno.mgpa.toolkit.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public enum DatePattern {
        PATTERN1("yyyyMMddHHmmss"),
        PATTERN2("yyyy-MM-dd HH:mm:ss");

        private final String format;

        DatePattern(String format) {
            this.format = format;
        }

        public String getFormat() {
            return format;
        }
    }

    public static String getCurrentTime(String pattern) {
        // Locale.ENGLISH keeps digits Western whatever the device locale. The time zone is the
        // device default.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }

    /** Seconds since the epoch. */
    public static String getCurrentTimeStamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
