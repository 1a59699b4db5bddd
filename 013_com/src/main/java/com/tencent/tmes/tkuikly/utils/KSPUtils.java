package com.tencent.tmes.tkuikly.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The page layer's stored settings (bundle paths and md5s).
 */
public class KSPUtils {

    private static final String PREFS_NAME = "tmes_jalderel";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }
}
