package com.tencent.slugsdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.lang.reflect.Method;

/**
 * Notch (display cutout) screens: Android's cutout of the activity's window where there is one,
 * else the phone makers' own flags (Huawei, Oppo, Vivo, Xiaomi).
 */
public class SlugNotchScreen {
    private static final String TAG = "SlugNotchScreen";
    private static final int VIVO_NOTCH = 0x20;

    public static boolean isNotchScreen(Context context) {
        try {
            // The system cutout wins; it is only found for an Activity context on Android P or
            // later.
            DisplayCutout cutout = cutout(context);
            if (cutout != null) {
                return true;
            }
            // Only these exact lower-case makers are checked; any other maker without a cutout
            // counts as no notch.
            String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
            switch (maker) {
                case "huawei":
                    // If the class or method is missing, or the call returns null (which fails
                    // when unboxed), the catch below returns false.
                    return (Boolean) call("com.huawei.android.util.HwNotchSizeUtil", "hasNotchInScreen");
                case "oppo":
                    return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
                case "vivo":
                    return (Boolean) call("android.util.FtFeature", "isFeatureSupport", VIVO_NOTCH);
                case "xiaomi":
                    // The property reads 0 when unset; only the value 1 means a notch.
                    return (Integer) call("android.os.SystemProperties", "getInt", "ro.miui.notch", 0) == 1;
                default:
                    return false;
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
            return false;
        }
    }

    /** The notch's depth in pixels: the cutout's widest safe inset, else the status bar's height; 0 without a notch. */
    public static int getNotchHeight(Context context) {
        try {
            if (!isNotchScreen(context)) {
                return 0;
            }
            DisplayCutout cutout = cutout(context);
            if (cutout != null) {
                // The widest of the four insets, so a notch at the side in landscape counts as
                // well as one at the top.
                return Math.max(Math.max(cutout.getSafeInsetTop(), cutout.getSafeInsetBottom()),
                        Math.max(cutout.getSafeInsetLeft(), cutout.getSafeInsetRight()));
            }
            // A maker-flagged notch has no cutout to measure, so the status bar height stands in.
            // Id 0 means the resource is missing, giving 0.
            int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
            return 0;
        }
    }

    private static DisplayCutout cutout(Context context) {
        // Unwraps wrappers until an Activity is reached; an application context ends as a
        // non-Activity and gives null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // DisplayCutout exists only from API 28 (P).
        if (!(context instanceof Activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        // The insets are null until the decor view is attached, so an early call finds no cutout
        // and falls back to the maker flags.
        WindowInsets insets = ((Activity) context).getWindow().getDecorView().getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    private static Object call(String className, String method, Object... args) throws Exception {
        Class<?> cls = Class.forName(className);
        for (Method m : cls.getMethods()) {
            // Takes the first public method with this name and argument count; parameter types are
            // not compared. Invoking on null works only for static methods.
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                return m.invoke(null, args);
            }
        }
        // Callers catch this along with every other reflection failure.
        throw new NoSuchMethodException(className + "." + method);
    }
}
