package com.tencent.gcloud.apm.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

/**
 * The device and app values the APM reports carry: model, API level, bundle id, the app version
 * the game gives and the installed build number.
 */
public class DeviceInfoHelper {
    public String mModel = Build.MODEL;
    public int mOsSDKLevel = Build.VERSION.SDK_INT;
    public String mBundleId;
    public String mAppDistVersion;
    public String mAppBuildVersion = "0";

    public DeviceInfoHelper(Context context, String appVersion) {
        mBundleId = context.getPackageName();
        mAppDistVersion = appVersion;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(mBundleId, 0);
            mAppBuildVersion = String.valueOf(info.versionCode);
        } catch (Exception e) {
            TApmLogger.w("package info: " + e.getMessage());
        }
    }
}
