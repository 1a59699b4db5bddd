// Stands in for the notch-screen library: full screen over the cut-out, and the cut-out's height from the window's insets.
package com.tencent.tme.notch;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.tencent.tme.notch.core.NotchProperty;
import com.tencent.tme.notch.core.OnNotchCallBack;

public class NotchTools {
    private static final NotchTools INSTANCE = new NotchTools();

    public static NotchTools getFullScreenTools() {
        return INSTANCE;
    }

    public void fullScreenUseStatus(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    public void fullScreenUseStatusForActivityOnCreate(Activity activity, OnNotchCallBack callBack) {
        fullScreenUseStatus(activity.getWindow());
        activity.getWindow().getDecorView().post(() -> callBack.onNotchPropertyCallback(notchOf(activity.getWindow())));
    }

    public void fullScreenUseStatusForOnWindowFocusChanged(Activity activity, OnNotchCallBack callBack) {
        fullScreenUseStatus(activity.getWindow());
        callBack.onNotchPropertyCallback(notchOf(activity.getWindow()));
    }

    private NotchProperty notchOf(Window window) {
        NotchProperty property = new NotchProperty();
        WindowInsets insets = window.getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        if (cutout != null) {
            int height = Math.max(Math.max(cutout.getSafeInsetTop(), cutout.getSafeInsetLeft()), cutout.getSafeInsetRight());
            property.setNotch(height > 0);
            property.setNotchHeight(height);
        }
        return property;
    }
}
