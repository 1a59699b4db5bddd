/*
 * Wraps SharedPreferences reads and writes for two files: a per-user file named by the mutable
 * SPTAG and a fixed common file. SPTAG is renamed by the two init methods, so every later read or
 * write through SPTAG goes to the file for the current game account. String and int writes come in
 * apply and commit forms, while long and bool writes always commit on a pool thread. Every getter
 * returns the given default when the context is null.
 */
package com.tencent.tga.liveplugin.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.tga.liveplugin.live.common.bean.Globals;
import com.tencent.tme.thread.ThreadPoolManager;

public class SPUtils {

    /**
     * Read at each call rather than captured, so switching it mid-session moves all later SPTAG
     * reads and writes to another file.
     */
    public static String SPTAG = "live_file";
    /**
     * Used only by the long helpers and never renamed, so values kept here survive account
     * switches.
     */
    private static final String COMMON_SP_NAME = "common_live_file";

    public static void initSPTableNameForTV()
    {
        // Concatenates the account fields with no separator; a game uid of 100 and partition 2
        // give "tga_1002".
        SPTAG = "tga_" + Globals.getGameBean().getGameUid() + Globals.getGameBean().getPartition();
    }

    public static void initSPTableNameForPopTV()
    {
        // Same scheme keyed by openid and area id, and it replaces any name set by
        // initSPTableNameForTV.
        SPTAG = "tga_" + Globals.getGameBean().getOpenid() + Globals.getGameBean().getAreaid();
    }

    /**
     * apply updates the in-memory map at once and writes to disk in the background; saveString
     * uses commit, which writes before returning.
     */
    public static void applyString(Context context, String key, String value) {
        if (context != null) {
            try {
                SharedPreferences sp = context.getSharedPreferences(SPTAG, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString(key, value);
                editor.apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void saveString(Context context, String key, String value) {
        if (context != null) {
            try {
                SharedPreferences sp = context.getSharedPreferences(SPTAG, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString(key, value);
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A missing key yields the empty string.
     */
    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        SharedPreferences sp = context.getSharedPreferences(SPTAG, Context.MODE_PRIVATE);
        return sp.getString(key, defaultValue);
    }

    public static void saveInt(Context context, String key, int value) {
        if (context != null) {
            try {
                SharedPreferences sp = context.getSharedPreferences(SPTAG, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt(key, value);
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void applyInt(Context context, String key, int value) {
        if (context != null) {
            try {
                SharedPreferences sp = context.getSharedPreferences(SPTAG, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt(key, value);
                editor.apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void remove(Context context, String key) {
        if (context != null) {
            try {
                SharedPreferences sp = context.getSharedPreferences(SPTAG, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.remove(key).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With async set, the write runs later on the pool, so a getInt right after this call can
     * still see the old value.
     */
    public static void saveInt(final Context context, final String key, final int value, final boolean async) {
        if (async) {
            ThreadPoolManager.getInstance().executeRunnable(new Runnable() {
                @Override
                public void run() {
                    saveInt(context, key, value);
                }
            });
        } else {
            saveInt(context, key, value);
        }
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        SharedPreferences sp = context.getSharedPreferences(SPTAG, Context.MODE_PRIVATE);
        return sp.getInt(key, defaultValue);
    }

    public static void saveLong(Context context, String key, long value) {
        saveLong(context, SPTAG, key, value);
    }

    /**
     * Writes to the common file regardless of SPTAG.
     */
    public static void saveCommonLong(Context context, String key, long value) {
        saveLong(context, COMMON_SP_NAME, key, value);
    }

    /**
     * Always runs on the pool, so the new value is visible to getLong only after the queued commit
     * has run.
     */
    private static void saveLong(final Context context, final String spName, final String key, final long value) {
        ThreadPoolManager.getInstance().executeRunnable(new Runnable() {
            @Override
            public void run() {
                try {
                    if (context != null) {
                        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putLong(key, value);
                        editor.commit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return getLong(context, SPTAG, key, defaultValue);
    }

    public static long getCommonLong(Context context, String key, long defaultValue) {
        return getLong(context, COMMON_SP_NAME, key, defaultValue);
    }

    /**
     * Throws if the stored value under this key is not a long; only the context is guarded here.
     */
    private static long getLong(Context context, String spName, String key, long defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sp.getLong(key, defaultValue);
    }

    /**
     * Like saveLong, the write is queued, so getBool immediately after may return the previous
     * value.
     */
    public static void saveBool(final Context context, final String key, final boolean value) {
        ThreadPoolManager.getInstance().executeRunnable(new Runnable() {
            @Override
            public void run() {
                try {
                    if (context != null) {
                        SharedPreferences sp = context.getSharedPreferences(SPTAG, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putBoolean(key, value);
                        editor.commit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static boolean getBool(Context context, String key) {
        return getBool(context, key, false);
    }

    /**
     * Returns defaultValue when the key is absent or the context is null.
     */
    public static boolean getBool(Context context, String key, boolean defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        SharedPreferences sp = context.getSharedPreferences(SPTAG, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defaultValue);
    }
}
