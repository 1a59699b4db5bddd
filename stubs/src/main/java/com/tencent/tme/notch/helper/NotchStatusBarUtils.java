// Stands in for the notch-screen library's status-bar helper: the system's status bar height.
package com.tencent.tme.notch.helper;

import android.content.Context;

public class NotchStatusBarUtils {
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
