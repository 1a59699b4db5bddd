/*
 * SurfaceView whose size can be set in code through setViewSize.
 */
package com.prinovik.iris.mvdlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

class MVDSurfaceView extends SurfaceView {
    private static final String TAG = "MVDSurfaceView";

    public MVDSurfaceView(final Context context) {
        super(context);
    }

    public MVDSurfaceView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public MVDSurfaceView(final Context context, final AttributeSet attrs,
                          final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the layout params with FrameLayout params. Width and height are pixel sizes, or the
     * ViewGroup constants MATCH_PARENT (-1) and WRAP_CONTENT (-2).
     */
    public void setViewSize(final int width, final int height) {
        ViewGroup.LayoutParams params =
                new FrameLayout.LayoutParams(width, height);
        setLayoutParams(params);
    }
}
