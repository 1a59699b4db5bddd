package com.belmeno.mgpa.toolkit.util;

import android.os.Build;

import com.belmeno.mgpa.bgdownload.common.SdkConstants;

public class AppDataUtil {
    private static boolean debugMode = false;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static String getOpenId() {
        // Gives an empty string when no open id has been saved.
        return SharedPrefUtil.get("TGPAOID", "");
    }

    public static String getSdkTag() {
        return SdkConstants.SDK_NAME;
    }

    public static boolean isSimulator() {
        // Any single one of these emulator build markers is enough.
        return Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu") || Build.PRODUCT.contains("sdk");
    }
}
