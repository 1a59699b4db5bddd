package com.belmeno.mgpa.toolkit.util;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** Also empty when the text holds only white space. */
    public static boolean isEmptyChar(String s) {
        // trim drops every char up to U+0020, so "\t\n" counts as empty too.
        return s == null || s.trim().length() == 0;
    }
}
