/*
 * Xiaomi-oriented helpers: map the Settings.Global device_posture value onto FoldScreenHelper's
 * status constants, test the manufacturer name, and read a multi-display system property through
 * reflection.
 */
package com.belmeno.mgpa.foldscreen.impl;

import android.app.Activity;
import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;

import com.belmeno.mgpa.foldscreen.FoldScreenHelper;

import java.lang.reflect.Method;
import java.util.Locale;

public class FoldPostureUtil {

    /**
     * 获取当前折叠屏状态
     *
     * @param activity 通过此context获取系统状态
     * @return 折叠屏状态
     */
    public static int getFoldPosture(final Activity activity) {
        // -1 equals FoldScreenHelper.UNKNOWN.
        if (activity == null) {
            return -1;
        }
        // Settings.Global requires API 17, which this check guards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ContentResolver contentResolver = activity.getContentResolver();
            // Defaults to 0 when the setting is absent. The mapping is 1 to FOLD (2), 2 to
            // HALF_FOLD (1) and 3 to FLAT (0); 0 or any other value falls through to UNKNOWN.
            int state = Settings.Global.getInt(contentResolver, "device_posture", 0);
            if (state == 1) {
                return FoldScreenHelper.STATUS_FOLD;
            } else if (state == 2) {
                return FoldScreenHelper.STATUS_HALF_FOLD;
            } else if (state == 3) {
                return FoldScreenHelper.STATUS_FLAT;
            }
        }
        return FoldScreenHelper.UNKNOWN;
    }

    public static boolean isXiaomiDevice() {
        return "xiaomi".equals(Build.MANUFACTURER.toLowerCase(Locale.ROOT));
    }


    public static boolean isMultiDisplayEnabled() {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method method = cls.getMethod("getInt", String.class, int.class);

            // SystemProperties is not public API, hence reflection; the default is 0, and only the
            // value 2 counts as enabled.
            Object object = method.invoke(null, "persist.sys.muiltdisplay_type", 0);
            if (object != null && (int) object == 2) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
