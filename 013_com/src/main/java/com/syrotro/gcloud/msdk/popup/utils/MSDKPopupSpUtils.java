package com.syrotro.gcloud.msdk.popup.utils;

import android.content.Context;

/** Named preference files of the popup module. */
public class MSDKPopupSpUtils {
    public static void putString(Context context, String name, String key, String value) {
        // apply writes to disk in the background; getString sees the new value at once.
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String name, String key, String def) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, def);
    }

    public static boolean contains(Context context, String name, String key) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).contains(key);
    }
}
