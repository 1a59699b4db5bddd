/*
 * Passes the lifecycle events of a SurfaceHolder to static native methods, so the native layer
 * gets the game video Surface when it is created, resized or destroyed. The last Surface is cached
 * in mSurface between callbacks. Because the natives are static, every instance feeds the same
 * native state. The MVDView given to the constructor is stored but not read here.
 */
package com.prinovik.iris.mvdlibrary;

import android.view.Surface;
import android.view.SurfaceHolder;

class GameVideoSurfaceCallback implements SurfaceHolder.Callback {
    private static final String TAGCB = "GMVDSurfaceCB";
    private MVDView mMVDVidw = null;
    private Surface mSurface;

    public GameVideoSurfaceCallback(MVDView mMVDVidw) {
        this.mMVDVidw = mMVDVidw;
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        // A null holder has no Surface to pass on, so the native layer is not notified.
        if (holder == null)
            return;

        mSurface = holder.getSurface();
        setSurface(mSurface);
    }

    @Override
    public void surfaceChanged(final SurfaceHolder holder, final int format,
                               final int width, final int height) {
        if (holder == null)
            return;

        mSurface = holder.getSurface();
        surfaceChanged(mSurface, width, height);
    }

    @Override
    public void surfaceDestroyed(final SurfaceHolder holder) {
        Surface surface = holder.getSurface();
        surfaceDestroyed(surface);
        // The reference is cleared only after the native side has been told to let go of the
        // Surface.
        mSurface = null;
    }

    public static native void setSurface(Surface surface);

    public static native void surfaceChanged(Surface surface, int width,
                                             int height);

    public static native void surfaceDestroyed(Surface surface);

    /**
     * Not called from this class.
     */
    public static native void draw(int count, int isPause);

}
