package com.tencent.tga.liveplugin.base.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Device facts and dp layout helpers of the live room.
 */
public class DeviceUtils {

    public static int dip2px(Context context, float dp) {
        if (context == null) {
            // Without a context, dp is returned unchanged, as at density 1.
            return (int) dp;
        }
        // Adding 0.5 rounds positive values to the nearest pixel: 34 dp at density 2.75 is 93.5,
        // giving 94.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, int dp) {
        return dip2px(context, (float) dp);
    }

    public static float getScreenDensity(Context context) {
        // 0 for a null context; dividing by it gives infinity.
        return context == null ? 0 : context.getResources().getDisplayMetrics().density;
    }

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * True when the real display is taller or wider than the area the app may use, so a
     * navigation bar takes the difference.
     */
    public static boolean hasVirtualBar(Activity activity) {
        if (activity == null) {
            return false;
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point real = new Point();
        // The real size includes system decorations that the metrics size leaves out. Any unusable
        // area counts, not only a navigation bar.
        display.getRealSize(real);
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return real.x > metrics.widthPixels || real.y > metrics.heightPixels;
    }

    /**
     * Height of the video in landscape full screen: the shorter side of the screen.
     */
    public static int getFullScreenVideoHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The shorter side, so the result is the same in either orientation.
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Sizes and margins in dp, text size in sp; 0 leaves a value as it is, a negative size is
     * taken as MATCH_PARENT or WRAP_CONTENT. Margins are left, top, right, bottom.
     */
    public static void changeLayout(View view, float width, float height, float textSize, float[] margins) {
        if (view == null) {
            return;
        }
        Context c = view.getContext();
        int[] px = null;
        // Margins are used only when exactly four are given; otherwise they are left as they are.
        if (margins != null && margins.length == 4) {
            px = new int[]{dip2px(c, margins[0]), dip2px(c, margins[1]), dip2px(c, margins[2]), dip2px(c, margins[3])};
        }
        // Positive sizes are converted (100 dp at density 3 is 300 px). Zero and negative sizes
        // pass through as they are: -1 is MATCH_PARENT, -2 is WRAP_CONTENT. Text size 0 keeps the
        // pixel method away from the text, which is set here in sp instead.
        changeLayoutByPx(view, width > 0 ? dip2px(c, width) : (int) width, height > 0 ? dip2px(c, height) : (int) height, 0, px);
        if (textSize > 0 && view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    /**
     * As changeLayout, in pixels.
     */
    public static void changeLayoutByPx(View view, int width, int height, int textSize, int[] margins) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view without layout params, such as one not yet added, ignores sizes and margins; a
        // text size still applies.
        if (lp != null) {
            if (width != 0) {
                lp.width = width;
            }
            if (height != 0) {
                lp.height = height;
            }
            // Margins apply only to params that support them.
            if (margins != null && margins.length == 4 && lp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) lp).setMargins(margins[0], margins[1], margins[2], margins[3]);
            }
            // The params were changed in place; setting them again makes the view lay out anew.
            view.setLayoutParams(lp);
        }
        if (textSize > 0 && view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }
}
