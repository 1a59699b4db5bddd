/*
 * Persists one boolean flag for the recording button's red dot in a private Android preferences
 * file named by CONFIG_NAME, through a single instance built at class load.
 */
package com.rallaria.pandora.srp.cache;

import android.content.Context;

import com.rallaria.pandora.srp.util.SRCommon;

public class SharedPreferences {

    public static final String CONFIG_NAME = "qmi.srp.setting";
    public static final String KEY_OPEN_RED_DOT = "is_open_red_dot";

    /**
     * Built when the class loads; if SRCommon has no Context by then, the store stays null, writes
     * are dropped and reads return false.
     */
    private static SharedPreferences sInstance = new SharedPreferences();
    private android.content.SharedPreferences mSharedPreferences = null;

    private SharedPreferences() {
        Context context = SRCommon.getContext();
        if (context != null && mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        }
    }

    public static SharedPreferences getInstance() {
        return sInstance;
    }

    public void setOpenRedDot(boolean isOpen) {
        if (mSharedPreferences == null) {
            return;
        }
        // apply updates the in-memory values at once and writes them to disk in the background.
        mSharedPreferences.edit().putBoolean(KEY_OPEN_RED_DOT, isOpen).apply();
    }

    public boolean isRedDotShow() {
        if (mSharedPreferences == null) {
            return false;
        }
        return mSharedPreferences.getBoolean(KEY_OPEN_RED_DOT, false);
    }


}
