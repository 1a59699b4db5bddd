/*
 * Decides once per process whether the device is foldable by dispatching on the lower-cased
 * manufacturer name to a vendor-specific probe, then caching the result in static fields. The Vivo
 * and Oppo probes call vendor system classes through reflection and report false when those
 * classes or methods are absent. The Honor probe asks PackageManager for a system feature and
 * needs FoldScreenHelper.init to have supplied a context. Unlisted manufacturers are treated as
 * not foldable.
 */
package com.belmeno.mgpa.foldscreen.impl;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.belmeno.mgpa.foldscreen.FoldScreenHelper;

import java.lang.reflect.Method;
import java.util.Locale;

public class FoldDeviceChecker {
    public static boolean detected;
    public static boolean foldDetected;

    public static boolean isFoldDevice() {
        if (detected) {
            return foldDetected;
        }
        // The result is cached even when it is false because a probe failed or lacked a context.
        foldDetected = FoldDeviceChecker.detectFoldDevice();
        detected = true;
        return foldDetected;
    }

    public static boolean detectFoldDevice() {
        // Locale.ROOT keeps lower-casing independent of the user's locale, so "Samsung" and
        // "SAMSUNG" both match "samsung".
        String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        switch (manufacturer) {
            case "samsung":
                return isSamsungFoldDevice();
            case "xiaomi":
                return isXiaomiFoldDevice();
            case "vivo":
                return isVivoFoldDevice();
            case "oppo":
                return isOppoFoldDevice();
            case "honor":
                return isHonorFoldDevice();
            case "huawei":
                return isHuaweiFoldDevice();
            default:
                return false;
        }
    }

    public static boolean isSamsungFoldDevice() {
        return SamsungFoldChecker.detectFoldDevice();
    }

    public static boolean isXiaomiFoldDevice() {
        // On Xiaomi, foldability is judged by a multi-display system property rather than a
        // feature flag.
        return FoldPostureUtil.isMultiDisplayEnabled();
    }

    public static boolean isVivoFoldDevice() {
        try {
            Class<?> clazz = Class.forName("android.util.FtDeviceInfo");
            Method getDeviceType = clazz.getMethod("getDeviceType");
            // getDeviceType is invoked as a static method, so the receiver argument is ignored.
            Object result = getDeviceType.invoke(clazz);
            // Compares the returned Object with a String, so any result that is not exactly
            // "foldable" gives false.
            return "foldable".equals(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isOppoFoldDevice() {
        boolean isFold = false;
        try {
            Class<?> cls = Class.forName("com.oplus.content.OplusFeatureConfigManager");
            Method getInstance = cls.getMethod("getInstance");
            // The null receiver reflects the static getInstance factory.
            Object instance = getInstance.invoke(null);
            Method hasFeature = cls.getDeclaredMethod("hasFeature", String.class);
            Object object = hasFeature.invoke(instance, "oplus.hardware.type.fold");
            // A non-Boolean or null result leaves isFold false.
            if (object instanceof Boolean) {
                isFold = (boolean) object;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isFold;
    }

    public static boolean isHonorFoldDevice() {
        Context context = FoldScreenHelper.getInstance().getAppContext();
        // Without init there is no context; false is returned, and isFoldDevice caches it.
        if (context == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return false;
        }
        return pm.hasSystemFeature("com.hihonor.hardware.sensor.posture");
    }

    public static boolean isHuaweiFoldDevice() {
        return HuaweiFoldChecker.detectFoldDevice();
    }
}
