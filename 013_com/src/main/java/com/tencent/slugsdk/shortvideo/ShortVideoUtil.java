/*
 * Formats a count for display: below 10000 it is plain digits, otherwise ten-thousands truncated
 * to one decimal with 万, e.g. 123456 → "12.3456" → "12.3万".
 */
package com.tencent.slugsdk.shortvideo;

import com.tencent.slugsdk.util.SlugLog;

public class ShortVideoUtil {
    private static final String TAG = "ShortVideoUtil";

    public static String countFormat(long count) {
        String strCount = String.valueOf(count);
        try {
            SlugLog.i(TAG, "start countFormat");
            if (count >= 10000) {
                strCount = String.valueOf((float) count / 10000);
                SlugLog.i(TAG, "strCount:" + strCount);
                strCount = strCount.substring(0, strCount.indexOf(".") + 2) + "万";
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return strCount;
    }
}
