package com.belmeno.mgpa.foldscreen.impl;

import android.content.Context;
import android.content.pm.PackageManager;

import com.belmeno.mgpa.foldscreen.FoldScreenHelper;

/** Samsung foldables carry the hinge angle sensor. */
public class SamsungFoldChecker {
    public static boolean detectFoldDevice() {
        Context context = FoldScreenHelper.getInstance().getAppContext();
        // Checks only for the hinge sensor, not the maker. Returns false while no context is set.
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE);
    }
}
