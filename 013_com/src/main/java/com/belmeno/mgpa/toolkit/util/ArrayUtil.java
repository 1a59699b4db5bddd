package com.belmeno.mgpa.toolkit.util;

public class ArrayUtil {
    /** {30, 60} with "_" gives "30.0_60.0". */
    public static String floatArrayToString(float[] values, String separator) {
        StringBuilder sb = new StringBuilder();
        // An empty array gives an empty string, and there is never a leading or trailing
        // separator.
        for (int i = 0; i < values.length; i++) {
            if (i > 0) sb.append(separator);
            sb.append(values[i]);
        }
        return sb.toString();
    }
}
