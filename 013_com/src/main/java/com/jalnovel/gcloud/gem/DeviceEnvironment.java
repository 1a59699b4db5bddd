/*
 * Holds device environment values in static fields for other code to read. Build identifiers are
 * fixed when the class loads, while the hardware fields start as "-1" and change only when
 * initHardwareInfo runs. That method takes its figures from a DeviceHardwareInfo when one is
 * given, otherwise from DeviceInfoUtils, and stores each one as text. isEmulator matches the build
 * identifiers against emulator markers and caches the answer for later calls.
 */
package com.jalnovel.gcloud.gem;

import android.content.Context;
import android.os.Build;

import com.jalnovel.gcloud.gem.utils.Logger;

/**
 * @Description: 采集的设备环境信息
 */
public final class DeviceEnvironment {

    /**
     * "-1" marks a value that initHardwareInfo has not set, and it stays if that method returns
     * early or throws before reaching the field.
     */
    public static String screenResolution = "-1";
    public static String maxCpuFreqText = "-1";

    public static String cpuModel = "-1";
    public static String cpuCoreCountText = "-1";

    public static String extraInfo = "-1";

    public static String totalMemoryText = "-1";
    public static String totalStorageText = "-1";
    /**
     * Read once at class initialisation, so these need no init call and cannot change afterwards.
     */
    public static final int sdkVersion = Build.VERSION.SDK_INT;
    public static final String manufacturer = Build.MANUFACTURER;
    public static final String fingerprint = Build.FINGERPRINT;
    public static final String brand = Build.BRAND;
    public static final String model = Build.MODEL;
    public static final String device = Build.DEVICE;
    public static final String product = Build.PRODUCT;
    // -1: not checked yet, 1: emulator, 0: real device
    private static int emulatorCache = -1;


    /**
     * A null context returns before any assignment, leaving every hardware field as it was.
     */
    public static void initHardwareInfo(Context context, DeviceHardwareInfo deviceHardwareInfo) {
        if (context == null) {
            Logger.d("Hardware init context is null");
            return;
        }

        // Throwable is caught so that a failure partway keeps the fields already set. For example,
        // if the CPU model lookup throws, screenResolution and maxCpuFreqText hold new values
        // while the rest stay "-1".
        try {
            Logger.d("Hardware init getScreenResolution");
            screenResolution = DeviceInfoUtils.getScreenResolution();

            // A supplied DeviceHardwareInfo takes precedence, and its long figures become text
            // through String.valueOf, so 2400 becomes "2400". cpuName is copied as it is.
            if(deviceHardwareInfo != null) {
                Logger.d("Hardware init getMaxCpuFreq");
                maxCpuFreqText = String.valueOf(deviceHardwareInfo.cpuMaxFreq);

                Logger.d("Hardware init CpuModel");
                cpuModel = deviceHardwareInfo.cpuName;
                Logger.d("Hardware init getNumberOfCores");
                cpuCoreCountText = String.valueOf(deviceHardwareInfo.cpuCoreCount);

                Logger.d("Hardware init getTotalMemory");
                totalMemoryText = String.valueOf(deviceHardwareInfo.totalMemory);
                Logger.d("Hardware init getTotalExternalStorage");
                totalStorageText = String.valueOf(deviceHardwareInfo.totalStorage);
            } else {
                // Without supplied info, each figure is queried directly from DeviceInfoUtils in
                // the same order.
                Logger.d("Hardware init getMaxCpuFreq");
                maxCpuFreqText = DeviceInfoUtils.getMaxCpuFreq();

                Logger.d("Hardware init CpuModel");
                cpuModel = DeviceInfoUtils.getHardwareInfoMap().get("Hardware");
                Logger.d("Hardware init getNumberOfCores");
                cpuCoreCountText = String.valueOf(DeviceInfoUtils.getCpuCoreCount());

                Logger.d("Hardware init getTotalMemory");
                totalMemoryText = String.valueOf(DeviceInfoUtils.getTotalMemory(context));
                Logger.d("Hardware init getTotalExternalStorage");
                totalStorageText = String.valueOf(DeviceInfoUtils.getTotalStorage());
            }

        } catch (Throwable th) {
            Logger.w("Hardware init error:" + th.getMessage());
        }
    }



    /**
     * The first call that finishes the checks stores 1 or 0, and later calls answer from
     * emulatorCache without checking again.
     */
    public static boolean isEmulator() {
        if (-1 != emulatorCache){
            return  1 == emulatorCache;
        }
        int res = 0;
        try {
            // A match on any single marker means emulator, except brand and device, which must
            // both start with "generic". Only the fingerprint is lowercased before its checks, so
            // "VBox" matches there while the model and manufacturer checks are case-sensitive.
            if ((fingerprint.startsWith("generic"))
                    || (fingerprint.toLowerCase().contains("vbox"))
                    || (fingerprint.toLowerCase().contains("test-keys"))
                    || (model.contains("google_sdk"))
                    || (model.contains("Emulator"))
                    || (model.contains("Android SDK built for x86"))
                    || (manufacturer.contains("Genymotion"))
                    || ((brand.startsWith("generic"))
                    && (device.startsWith("generic")))
                    || ("google_sdk".equals(product))
                    || ("sdk_gphone_x86".equals(product))
                    || ("x86_64".equals(device))) {
                res = 1;
            }
            // The cache is written only after the checks complete. If they throw, the method
            // returns false uncached and the next call tries again.
            emulatorCache = res;
            Logger.d("res:" + (res != 0) +
                    ", FINGERPRINT:" + fingerprint +
                    ", MODEL:" + model +
                    ", MANUFACTURER:" + manufacturer +
                    ", BRAND:" + brand +
                    ", DEVICE:" + device +
                    ", PRODUCT:" + product);
            return res != 0;
        } catch (Exception ex) {}
        return false;
    }
}
