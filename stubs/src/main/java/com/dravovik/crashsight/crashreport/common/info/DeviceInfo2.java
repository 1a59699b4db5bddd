package com.dravovik.crashsight.crashreport.common.info;

import android.os.Build;

/**
 * Stand-in for the crash SDK's device information, from what Android tells.
 */
public class DeviceInfo2 {
    private static final DeviceInfo2 INSTANCE = new DeviceInfo2();

    public static DeviceInfo2 getInstance() {
        return INSTANCE;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getHardwareId() {
        return Build.HARDWARE;
    }
}
