package com.tencent.tga.liveplugin.base.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Short and long toasts of the live room; a null context shows nothing.
 */
public class ToastUtil {

    public static void show(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, CharSequence text, boolean isLong) {
        show(context, text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    public static void showForGunSmith(Context context, CharSequence text) {
        // Shows a short toast in the centre of the screen.
        show(context, text, Toast.LENGTH_SHORT, true, false, false);
    }

    public static void show(Context context, CharSequence text, int duration) {
        show(context, text, duration, false, false, false);
    }

    /**
     * @param center shows the toast in the middle of the screen
     * @param top    shows it at the top
     * @param isLong keeps it for the long duration whatever duration says
     */
    public static void show(Context context, CharSequence text, int duration, boolean center, boolean top, boolean isLong) {
        // A null text also shows nothing.
        if (context == null || text == null) {
            return;
        }
        // The application context keeps the toast from holding an activity; the given context is
        // the fallback when there is none.
        Toast toast = Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                text, isLong ? Toast.LENGTH_LONG : duration);
        // center wins when both center and top are set.
        if (center) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else if (top) {
            // Zero offsets put the toast flush with the top edge, centred horizontally.
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        toast.show();
    }
}
