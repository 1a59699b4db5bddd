/*
 * Null-safe unboxing helpers for optional boxed fields, mapping null to 0, "" or success.
 */
package com.tencent.tme.biz.network.util;

public class PBUtils {
    public static int integerToValue(Integer integer) {
        if (integer == null) {
            return 0;
        }
        return integer;
    }

    public static long longToValue(Long longs) {
        if (longs == null) {
            return 0;
        }
        return longs;
    }

    /**
     * A null result code counts as success; otherwise only 0 does, so -1 or 5 is failure.
     */
    public static boolean isResultSuccess(Integer value) {
        if (value == null) {
            return true;
        }
        return (value == 0);
    }

    public static String stringSafe(String string) {
        if (string == null) {
            return "";
        }
        return string;
    }
}
