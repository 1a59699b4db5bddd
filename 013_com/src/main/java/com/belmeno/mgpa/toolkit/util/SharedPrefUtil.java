package com.belmeno.mgpa.toolkit.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's key/value store in the app's shared preferences. */
public class SharedPrefUtil {
    private static final String NAME = "tgpa";

    private static SharedPreferences prefs() {
        // AppUtil's context must be set before the first call.
        return AppUtil.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String get(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void put(String key, String value) {
        // apply writes to disk in the background and returns at once, so the caller never learns
        // whether the write succeeded.
        prefs().edit().putString(key, value).apply();
    }

    /**
     * Writes before returning; false when the write failed.
     */
    public static boolean putCommit(String key, String value) {
        return prefs().edit().putString(key, value).commit();
    }
}
