/*
 * Stores settings as strings in the shared preference file tmes_gm_cfg, opened in multi-process
 * mode. Booleans are kept as "1" or "0", and the environment choice is stored per player under a
 * key built from the current game openid.
 */
package com.tencent.tga.liveplugin.gm;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.tga.liveplugin.live.common.bean.Globals;

public class GMConfigs {
    

    public static final String ENV_TEST = "test";
    public static final String ENV_NORMAL = "normal";

    public static final String OFF = "0";
    public static final String ON = "1";

    /**
     * Defaults to normal when nothing is stored; for openid abc the key read is envType_abc.
     */
    public static String getEnvType(Context context) {
        return getValue(context, "envType_" + Globals.getGameBean().getOpenid(), ENV_NORMAL);
    }

    public static void setEnvType(Context context, String envName) {
        setValue(context, "envType_" + Globals.getGameBean().getOpenid(), envName);
    }

    public static void setBool(Context context, String key, boolean value) {
        setValue(context, key, value? ON : OFF);
    }

    public static boolean getBool(Context context, String key, boolean defaultValue) {
        // Any stored value other than "1" reads as false; the default is mapped to "1" or "0"
        // first, so an unset key returns defaultValue.
        return ON.equals(getValue(context, key, defaultValue? ON : OFF));
    }

    public static void setValue(Context context, String key, String value) {
        if ( null == context ) {
            return;
        }

        SharedPreferences.Editor edit =
                context.getSharedPreferences("tmes_gm_cfg", Context.MODE_MULTI_PROCESS).edit();

        // apply writes asynchronously, so setValue returns before the value reaches disk.
        edit.putString(key, value).apply();
    }

    public static String getValue(Context context, String key, String defaultValue) {
        if (null == context) {
            return defaultValue;
        }

        SharedPreferences sp =
                context.getSharedPreferences("tmes_gm_cfg", Context.MODE_MULTI_PROCESS);

        return sp.getString(key, defaultValue);
    }
}
