/*
 * Lazily opens the SharedPreferences file named "tme_live_ticket_file" from Configs.context and
 * caches it in a static field. Each typed get and save pair goes through getSP. While
 * Configs.context is null, nothing is cached, reads return the supplied default and writes are
 * dropped without error. Later calls retry the lookup until a context is available.
 */
package com.tencent.tme.biz.network.util;

import android.content.SharedPreferences;

import com.tencent.tme.biz.network.Configs;

public class SharePrefUtils {

    /**
     * Once set, this is never replaced, so a later change to Configs.context does not affect which
     * file is used.
     */
    private static SharedPreferences mSharedPreferences;
    private static final String FILENAME = "tme_live_ticket_file";

    private static SharedPreferences getSP() {
        if (mSharedPreferences != null) {
            return mSharedPreferences;
        }

        if (Configs.context != null) {
            // Mode 0 is Context.MODE_PRIVATE.
            mSharedPreferences = Configs.context.getSharedPreferences(FILENAME, 0);
            return mSharedPreferences;
        } else {
            return null;
        }
    }

    /**
     * A missing key gives "".
     */
    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String whenNull) {
        SharedPreferences sp = getSP();
        if (sp != null) {
            // Android throws ClassCastException here if the key holds a value of another type.
            return sp.getString(key, whenNull);
        } else {
            return whenNull;
        }
    }

    public static void saveString(String key, String value) {
        SharedPreferences sp = getSP();
        if (sp != null) {
            SharedPreferences.Editor editor = sp.edit();
            // apply() updates the in-memory values at once and writes to disk asynchronously, so a
            // failed disk write is not reported.
            editor.putString(key, value).apply();
        }
    }

    public static void saveInt(String key, int value) {
        SharedPreferences sp = getSP();
        if (sp != null) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt(key, value).apply();
        }
    }

    /**
     * A missing key or a missing context gives 0.
     */
    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int whenNull) {
        SharedPreferences sp = getSP();
        if (sp != null) {
            return sp.getInt(key, whenNull);
        } else {
            return whenNull;
        }
    }

    public static void saveLong(String key, long value) {
        SharedPreferences sp = getSP();
        if (sp != null) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putLong(key, value).apply();
        }
    }

    public static long getLong(String key) {
        return getLong(key, 0L);
    }

    /**
     * Reading a key that was saved with saveInt throws, because Android does not convert between
     * int and long.
     */
    public static long getLong(String key, long whenNull) {
        SharedPreferences sp = getSP();
        if (sp != null) {
            return sp.getLong(key, whenNull);
        } else {
            return whenNull;
        }
    }



    public static void saveBoolean(String key, boolean value) {
        SharedPreferences sp = getSP();
        if (sp != null) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(key, value).apply();
        }
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean whenNull) {
        SharedPreferences sp = getSP();
        if (sp != null) {
            return sp.getBoolean(key, whenNull);
        } else {
            return whenNull;
        }
    }
}
