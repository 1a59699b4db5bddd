package com.belmeno.tgpatask.transceivertool.util;

import android.os.Build;

import java.io.File;

public class DeviceInfoUtil {
    /**
     * This is a guess from build properties; any one match counts as an emulator.
     */
    public static boolean isRunningOnEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu") || Build.PRODUCT.contains("sdk");
    }

    public static boolean isRooted() {
        // This only checks whether an su file exists in these four directories. The file need not
        // run.
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/vendor/bin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
