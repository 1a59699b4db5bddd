/*
 * Resolves the device manufacturer once and caches it, preferring an injected OS tool over the
 * platform build value. setOsTool must run before the first getManufacturer call to have any
 * effect.
 */
package com.belmeno.mgpa.vendor.log;

import android.os.Build;

import com.belmeno.mgpa.vendor.IVendorBridge;

public class DeviceInfo {

    private static volatile String manufacturer;

    private static IVendorBridge.OSTool osTool;

    public static String getManufacturer() {
        if (manufacturer == null) {
            synchronized (DeviceInfo.class) {
                if (manufacturer == null) {
                    manufacturer = osTool != null ? osTool.getManufacturer() : Build.MANUFACTURER;
                }
            }
        }
        return manufacturer;
    }

    public static void setOsTool(IVendorBridge.OSTool osTool) {
        DeviceInfo.osTool = osTool;
    }
}
