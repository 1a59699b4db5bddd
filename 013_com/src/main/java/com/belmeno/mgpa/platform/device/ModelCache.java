/*
 * Reads Build.MODEL on the first request and hands back the cached string on later calls.
 */
package com.belmeno.mgpa.platform.device;

import android.os.Build;

public class ModelCache {
    private static volatile String model;

    public static synchronized String getModel() {
        if (model != null) {
            return model;
        }
        model = Build.MODEL;
        return model;
    }
}
