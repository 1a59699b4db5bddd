package com.rallaria.pandora.srp.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {
    /**
     * Renaming this file loses every mark already saved under the old name.
     */
    private static final String GLOBAL_CACHE = "qmi.srp.global.cache";

    /** The preferences the floating panels keep their marks in. */
    public static SharedPreferences getGlobalCachePreference(Context context) {
        return context.getSharedPreferences(GLOBAL_CACHE, Context.MODE_PRIVATE);
    }
}
