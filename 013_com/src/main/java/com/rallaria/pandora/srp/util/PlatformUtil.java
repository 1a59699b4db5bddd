package com.rallaria.pandora.srp.util;

import android.os.Build;

public class PlatformUtil {

    /** The API level of the system. */
    public static int version() {
        // Compare this with Build.VERSION_CODES before calling newer APIs.
        return Build.VERSION.SDK_INT;
    }
}
