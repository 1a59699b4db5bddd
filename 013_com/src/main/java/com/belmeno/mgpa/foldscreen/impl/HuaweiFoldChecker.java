package com.belmeno.mgpa.foldscreen.impl;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.belmeno.mgpa.foldscreen.FoldScreenHelper;

import java.util.Locale;

/** Huawei and Honor foldables: the hinge sensor tells the device, the posture setting its state. */
public class HuaweiFoldChecker {
    public static boolean isFoldDevice() {
        // Locale.ROOT keeps lower-casing stable under locales such as Turkish, where "I" lowers
        // differently.
        String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        return ("huawei".equals(manufacturer) || "honor".equals(manufacturer)) && detectFoldDevice();
    }

    public static boolean detectFoldDevice() {
        Context context = FoldScreenHelper.getInstance().getAppContext();
        // Returns false while the helper has no context, so early calls report no fold device.
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE);
    }

    public static int getFoldPosture(Activity activity) {
        return FoldPostureUtil.getFoldPosture(activity);
    }
}
