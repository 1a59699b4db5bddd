/*
 * Picks one splash screen at construction and forwards calls to it. It picks a video splash only
 * when video is requested, a lock file in the app's external files directory did not exist yet,
 * and the device is not on a model block list. Otherwise it picks a static splash. The chosen
 * screen is kept in one field, and the three public accessors delegate to it with fallbacks for
 * null.
 */
package com.unity3d.player;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;

import java.io.File;

public class SplashScreenManager {
    enum ScaleMode {
        Center,
        Fit,
        Fill,
        None
    }

    private ISplashscreen mSplashScreen;

    public boolean getCanStopPainless() {
        if (mSplashScreen != null) {
            return mSplashScreen.getCanStopPainless();
        }

        // With no splash screen present, stopping is reported as painless.
        return true;
    }

    public SplashScreenManager(Context context, boolean isSupportVideoSplash, ScaleMode scaleMode) {
        // The checks short-circuit left to right, so the lock file is only touched when video
        // splash is supported, and the device check runs only after the lock file check passes.
        if (isSupportVideoSplash && CheckLastVideoSplashPassed(context) && CheckVideoCanBePlayed()) {
            Log.i("Unity", "[SplashScreenManager] on create video splash");
            mSplashScreen = new VideoSplashscreen(context, scaleMode, true);
        } else {
            Log.i("Unity", "[SplashScreenManager] on create static splash");
            mSplashScreen = new StaticSplashscreen(context, scaleMode);
        }
    }

    public void Disable() {
        if (mSplashScreen != null) {
            mSplashScreen.Disable();
        }
    }

    public View getView() {
        if (mSplashScreen != null) {
            return mSplashScreen.getView();
        }

        return null;
    }

    /**
     * Returns true when v.splash did not exist and was just created, and false when it already
     * existed. A null context or any exception, such as the external directory being unavailable,
     * also yields true.
     */
    public boolean CheckLastVideoSplashPassed(Context context) {
        if (context == null) {
            return true;
        }

        try {
            String externalDir = context.getExternalFilesDir("").getAbsolutePath();
            File file = new File(externalDir, "v.splash");
            // createNewFile creates the file and returns true only if none existed, so the first
            // call gets true and later calls get false while the file remains.
            if (file.createNewFile()) {
                Log.i("Unity", "[SplashScreenManager] create splash lock file at " + file.getAbsolutePath());
                return true;
            }

            Log.i("Unity", "[SplashScreenManager] splash lock file exists at " + file.getAbsolutePath());
            return false;
        } catch (Exception ex) {
            Log.e("Unity", "error CheckLastVideoSplashPassed: " + ex.getMessage() + ex);
        }

        return true;
    }

    /**
     * Returns false only when the lowercased manufacturer is a listed vendor and the lowercased
     * model contains one of that vendor's substrings. Other vendors, null fields and exceptions
     * give true. For example, "OPPO" with "CPH1701" becomes oppo and cph1701, which returns false,
     * while model "A37" returns true.
     */
    public boolean CheckVideoCanBePlayed() {
        try {
            String vendor = Build.MANUFACTURER;
            if (vendor == null) {
                return true;
            }

            vendor = vendor.toLowerCase();
            String mode = Build.MODEL;
            if (mode == null) {
                return true;
            }

            mode = mode.toLowerCase();

            // Matching is by substring, so an entry also excludes any model containing it; "r7"
            // matches "r7s" as well.
            if ("oppo".equals(vendor)) {
                return !mode.contains("cph1613")
                    && !mode.contains("cph1701")
                    && !mode.contains("cph1707")
                    && !mode.contains("cph1719")
                    && !mode.contains("cph1721")
                    && !mode.contains("cph1723")
                    && !mode.contains("cph1725")
                    && !mode.contains("cph1727")
                    && !mode.contains("cph1729")
                    && !mode.contains("cph1801")
                    && !mode.contains("cph1827")
                    && !mode.contains("a51")
                    && !mode.contains("a53")
                    && !mode.contains("a57")
                    && !mode.contains("a59")
                    && !mode.contains("a73")
                    && !mode.contains("a77")
                    && !mode.contains("a79")
                    && !mode.contains("r7")
                    && !mode.contains("r9")
                    && !mode.contains("r11")
                    && !mode.contains("x7")
                    && !mode.contains("pacm00")
                    && !mode.contains("x6plus");
            }

            if ("letv".equals(vendor)) {
                return !mode.contains("x500");
            }

            if ("sharp".equals(vendor)) {
                return !mode.contains("507sh");
            }

            if ("gionee".equals(vendor)) {
                return !mode.contains("gn5005");
            }

            if ("meizu".equals(vendor)) {
                return !mode.contains("m3max");
            }

            if ("huawei".equals(vendor)) {
                return !mode.contains("draal00") && !mode.contains("atual10");
            }
        } catch (Exception ex) {
            Log.e("Unity", "error CheckVideoCanBePlayed: " + ex.getMessage() + ex);
        }

        return true;
    }
}
