/*
 * Passes the SurfaceHolder lifecycle to static native methods, which are shared across instances,
 * so native code can render into a transparent Surface. On each size change it also logs the child
 * tree of MVDView.gameViewGroup.
 */
package com.prinovik.iris.mvdlibrary;

import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

class MVDSurfaceCallback implements SurfaceHolder.Callback {
    private static final String TAGCB = "MVDSurfaceCB";
    private Surface mSurface;

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        if (holder == null)
            return;
        // The format is set to transparent before the Surface is fetched, so pixels the native
        // renderer leaves transparent let the views beneath show through.
        holder.setFormat(PixelFormat.TRANSPARENT);
        mSurface = holder.getSurface();
        setSurface(mSurface);
    }

    /**
     * Walks the tree depth first and logs each child's index and object, adding four spaces of
     * indent per level. For example, a grandchild is logged with the given prefix plus four
     * spaces. It always returns null.
     */
    public static View showSubView(ViewGroup view, String space) {
        int count = view.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = view.getChildAt(i);
            Log.d(TAGCB, space + "idx:" + i + "; view:" + v);
            if (v instanceof ViewGroup) {
                showSubView((ViewGroup) v, space + "    ");
            }
        }
        return null;
    }

    @Override
    public void surfaceChanged(final SurfaceHolder holder, final int format,
                               final int width, final int height) {
        ViewGroup vvgroup = MVDView.gameViewGroup;
        // The tree is logged before the holder null check, so it is logged even when the rest of
        // the method returns early.
        showSubView(vvgroup, "    ");

        if (holder == null)
            return;

        mSurface = holder.getSurface();
        surfaceChanged(mSurface, width, height);
    }

    @Override
    public void surfaceDestroyed(final SurfaceHolder holder) {
        Surface surface = holder.getSurface();
        surfaceDestroyed(surface);
        mSurface = null;
    }

    public static native void setSurface(Surface surface);

    public static native void surfaceChanged(Surface surface, int width,
                                             int height);

    public static native void surfaceDestroyed(Surface surface);
}
