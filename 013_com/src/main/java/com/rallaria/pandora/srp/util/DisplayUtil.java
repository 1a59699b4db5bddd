package com.rallaria.pandora.srp.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class DisplayUtil {

    /** The whole display in pixels, system bars included. */
    public static Point getScreenRealMetrics(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        // getRealSize counts the system bars, and the result follows the current rotation.
        wm.getDefaultDisplay().getRealSize(size);
        return size;
    }
}
