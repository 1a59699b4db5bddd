package com.tencent.tga.liveplugin.util;

/**
 * Null-safe text.
 */
public class TextUtil {

    /**
     * Null becomes "", so callers can append or compare without a check.
     */
    public static String safeStr(String str) {
        return str == null ? "" : str;
    }
}
