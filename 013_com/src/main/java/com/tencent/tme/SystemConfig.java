package com.tencent.tme;

import android.os.Build;

/**
 * The device facts that the live SDK's init records for the runtime's views.
 */
public class SystemConfig {
    /**
     * Read once when the class loads. Both fields are public and not final, so other code can
     * overwrite them.
     */
    public static int SDK_INT = Build.VERSION.SDK_INT;
    public static String MANUFACTURER = Build.MANUFACTURER;
}
