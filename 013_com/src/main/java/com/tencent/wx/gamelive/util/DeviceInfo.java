package com.tencent.wx.gamelive.util;

import android.os.Build;

public class DeviceInfo {

    /**
     * The model name the system reports, separate from the brand.
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
