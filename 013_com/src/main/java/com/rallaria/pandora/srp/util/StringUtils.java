package com.rallaria.pandora.srp.util;

/**
 * Turns a setting's text into a number or flag, falling back to the default when the text is
 * missing or does not parse.
 */
public class StringUtils {

    public static int transStringToSafe(String value, int defaultValue) {
        try {
            // A null value throws on trim and falls back to the default, as does "12.5" for an
            // int.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static float transStringToSafe(String value, float defaultValue) {
        try {
            return Float.parseFloat(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static boolean transStringToSafe(String value, Boolean defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        String v = value.trim();
        // Only true or false in any case, or 1 and 0, count; anything else such as "yes" gives the
        // default.
        if ("true".equalsIgnoreCase(v) || "1".equals(v)) {
            return true;
        }
        if ("false".equalsIgnoreCase(v) || "0".equals(v)) {
            return false;
        }
        return defaultValue;
    }
}
