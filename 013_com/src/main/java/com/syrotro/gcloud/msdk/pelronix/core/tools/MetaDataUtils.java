package com.syrotro.gcloud.msdk.pelronix.core.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** Reads the application's meta-data from the manifest. */
public class MetaDataUtils {

    /** The string value of the application meta-data key, or def when it is absent or unreadable. */
    public static String readFromAppLN(Context context, String key, String def) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // A key that is present but holds null also gives def.
            if (metaData != null && metaData.get(key) != null) {
                // Non-string values come back as text, so an integer 123 gives "123".
                return String.valueOf(metaData.get(key));
            }
        } catch (Exception e) {
            MSDKLog.d("", "readFromAppLN " + key + " : " + e.getMessage());
        }
        return def;
    }
}
