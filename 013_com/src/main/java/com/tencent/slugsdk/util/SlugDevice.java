/*
 * Reports device details and holds parse-format tables built from bit flags. Every device getter
 * returns a fixed string whatever the device, and none of them reads the format tables.
 */
package com.tencent.slugsdk.util;

import android.app.Activity;

public class SlugDevice {
    /**
     * Index into the long outputs of PROCESS_STATS_FORMAT: output 2 is utime and output 3 is
     * stime.
     */
    private static final int PROCESS_STAT_UTIME = 2;
    private static final int PROCESS_STAT_STIME = 3;
	private static final String TAG="SlugDevice";
	private static final int EXTERNAL_STORAGE_REQUEST_CODE = 2017;

    /**
     * The space character's code, 32, used as the field separator in both tables. The flags above
     * it are single bits ORed on top, for example 32 | 0x2000 = 0x2020.
     */
    private static final int PROC_SPACE_TERM = (int)' ';
    private static final int PROC_COMBINE = 0x100;      // Treat consecutive separators as one
    private static final int PROC_PARENS = 0x200;        //Number is between parens
    private static final int PROC_OUT_LONG = 0x2000;      // Output is a long integer
    private static final int PROC_OUT_FLOAT = 0x4000;
    // Output is a float represented internally as an integer.

    public static String getDeviceBrand() {
        return "";
    }

    public static String getDeviceModel() {
        return "";
    }

    /**
     * Returns the literal "deviceModel", unlike getDeviceModel, which returns an empty string.
     */
    public static String getModel() {
        return "deviceModel";
    }

    public static String getSystemVersion() {
        return "";
    }

    /**
     * The activity argument is ignored, and the result is always empty.
     */
    public static String getDeviceInfo(Activity mActivity) {
        return "";
    }

    /**
     * Fifteen space-separated fields, where the second carries the parens flag. Only fields 9, 11,
     * 13 and 14 (from zero) are marked for long output, and they become outputs 0 to 3.
     */
    private static final int PROCESS_STATS_FORMAT[] = {
            PROC_SPACE_TERM,
            PROC_SPACE_TERM|PROC_PARENS,
            PROC_SPACE_TERM,
            PROC_SPACE_TERM,
            PROC_SPACE_TERM,
            PROC_SPACE_TERM,
            PROC_SPACE_TERM,
            PROC_SPACE_TERM,
            PROC_SPACE_TERM,
            PROC_SPACE_TERM|PROC_OUT_LONG,      // 0: minor faults
            PROC_SPACE_TERM,
            PROC_SPACE_TERM|PROC_OUT_LONG,      // 1: major faults
            PROC_SPACE_TERM,
            PROC_SPACE_TERM|PROC_OUT_LONG,      // 2: utime
            PROC_SPACE_TERM|PROC_OUT_LONG       // 3: stime
    };

    /**
     * The first field merges repeated spaces and is not output; the next seven become long
     * outputs, in the order named in the trailing comments.
     */
    private static final int SYSTEM_CPU_FORMAT[] = {
            PROC_SPACE_TERM|PROC_COMBINE,
            PROC_SPACE_TERM|PROC_OUT_LONG, // user
            PROC_SPACE_TERM|PROC_OUT_LONG, // nice
            PROC_SPACE_TERM|PROC_OUT_LONG, // system
            PROC_SPACE_TERM|PROC_OUT_LONG, // idle
            PROC_SPACE_TERM|PROC_OUT_LONG, // iowait
            PROC_SPACE_TERM|PROC_OUT_LONG, // irq
            PROC_SPACE_TERM|PROC_OUT_LONG  // softirq
    };

}
