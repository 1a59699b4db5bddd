/*
 * Parses a decimal string into an int, returning the default for null, empty, non-numeric or
 * out-of-range input.
 */
package com.tencent.tme.tools;

import android.text.TextUtils;

public class NumberUtils {
    public static int toInt(String num, int defaultValue) {
        if (TextUtils.isEmpty(num)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }
}
