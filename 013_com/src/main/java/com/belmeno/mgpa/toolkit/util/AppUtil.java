package com.belmeno.mgpa.toolkit.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import java.io.File;

public class AppUtil {
    private static Context appContext;

    public static void init(Context context) {
        // Keeps the application context so that a passed Activity is not held. Falls back to the
        // given context when there is none.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Before init, the running application is taken. */
    public static Context getAppContext() {
        if (appContext == null) {
            try {
                // Reads the running application by reflection. Any failure leaves the context
                // null, and the getters below then fail with NullPointerException.
                Application app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app != null) init(app);
            } catch (Exception ignore) {
            }
        }
        return appContext;
    }

    public static String getGamePackageName() {
        return getAppContext().getPackageName();
    }

    public static String getAppExFilesDir() {
        File dir = getAppContext().getExternalFilesDir(null);
        // External storage can be unavailable, and then the internal files folder is used.
        return (dir != null ? dir : getAppContext().getFilesDir()).getAbsolutePath();
    }

    public static String getAPPVersionName() {
        try {
            return getAppContext().getPackageManager().getPackageInfo(getGamePackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** A meta-data value of the application, or null. */
    public static String getMetaString(String key) {
        try {
            ApplicationInfo info = getAppContext().getPackageManager()
                    .getApplicationInfo(getGamePackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData != null ? info.metaData.get(key) : null;
            // Non-string meta-data, such as a number, comes back as its text form.
            return value != null ? String.valueOf(value) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isMainProcess() {
        ActivityManager am = (ActivityManager) getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    // Only this process's entry decides, so a secondary process named like
                    // "pkg:remote" gives false.
                    return getGamePackageName().equals(info.processName);
                }
            }
        }
        // If the process list is missing or lacks this pid, the main process is assumed.
        return true;
    }
}
