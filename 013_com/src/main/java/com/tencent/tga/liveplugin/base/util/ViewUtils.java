package com.tencent.tga.liveplugin.base.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Size, margin and padding helpers of the gift views. setViewSize, setMargin and setPadding take
 * dp; setMarginStart and setMarginEnd take pixels.
 */
public class ViewUtils {

    public static void setViewSize(View view, float widthDp, float heightDp) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view not yet added to a parent has no params to fill, so it is left as is.
        if (lp == null) {
            return;
        }
        lp.width = DeviceUtils.dip2px(view.getContext(), widthDp);
        lp.height = DeviceUtils.dip2px(view.getContext(), heightDp);
        // Setting the params again makes the view lay itself out anew; changing their fields alone
        // does not.
        view.setLayoutParams(lp);
    }

    public static void setPadding(View view, float left, float top, float right, float bottom) {
        Context c = view.getContext();
        view.setPadding(DeviceUtils.dip2px(c, left), DeviceUtils.dip2px(c, top),
                DeviceUtils.dip2px(c, right), DeviceUtils.dip2px(c, bottom));
    }

    public static void setMargin(View view, float left, float top, float right, float bottom) {
        ViewGroup.MarginLayoutParams lp = marginParams(view);
        // Also does nothing when the parent's params carry no margins.
        if (lp == null) {
            return;
        }
        Context c = view.getContext();
        lp.setMargins(DeviceUtils.dip2px(c, left), DeviceUtils.dip2px(c, top),
                DeviceUtils.dip2px(c, right), DeviceUtils.dip2px(c, bottom));
        view.setLayoutParams(lp);
    }

    public static void setMarginStart(View view, int px) {
        ViewGroup.MarginLayoutParams lp = marginParams(view);
        if (lp != null) {
            // Start and end follow the layout direction, unlike the left and right of setMargin.
            lp.setMarginStart(px);
            view.setLayoutParams(lp);
        }
    }

    public static void setMarginEnd(View view, int px) {
        ViewGroup.MarginLayoutParams lp = marginParams(view);
        if (lp != null) {
            lp.setMarginEnd(px);
            view.setLayoutParams(lp);
        }
    }

    /**
     * Shows the given share (0..1) of a clip drawable.
     */
    public static void setImageClipLevel(ImageView view, float percent) {
        Drawable drawable = view.getDrawable();
        if (drawable != null) {
            // Drawable levels run 0..10000, so 0.25 gives 2500. Values outside 0..1 are clamped,
            // and NaN gives 0.
            drawable.setLevel((int) (Math.max(0f, Math.min(1f, percent)) * 10000));
        }
    }

    public static int getDimensionPixelSize(Context context, int dimenId) {
        return context.getResources().getDimensionPixelSize(dimenId);
    }

    private static ViewGroup.MarginLayoutParams marginParams(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Gives null for missing params or params without margins; callers then do nothing.
        return lp instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp : null;
    }
}
