/*
 * Binds an EGL window surface to a Surface or SurfaceTexture. release frees the EGL surface and,
 * when asked, the Surface too. recreate rebuilds the EGL surface on a new EglCore from the kept
 * Surface.
 */
package com.rallaria.pandora.srp.media.gles;

import android.graphics.SurfaceTexture;
import android.view.Surface;

/**
 * on screen render
 */
public class WindowSurface extends EglSurfaceBase {
    private Surface mSurface;
    /**
     * When true, release also releases the Surface handed to the constructor.
     */
    private boolean mReleaseSurface;

    // constructor
    public WindowSurface(EglCore mEglCore, Surface mSurface, boolean mReleaseSurface) {
        super(mEglCore);
        createWindowSurface(mSurface);
        this.mSurface = mSurface;
        this.mReleaseSurface = mReleaseSurface;
    }

    public WindowSurface(EglCore eglCore, SurfaceTexture surfaceTexture) {
        super(eglCore);
        // This form keeps no Surface, so recreate throws for it.
        createWindowSurface(surfaceTexture);
    }

    public void release() {
        releaseEglSurface();
        if (mSurface != null) {
            if (mReleaseSurface) {
                mSurface.release();
            }
            // Clearing the reference makes repeated release calls skip the Surface, and makes a
            // later recreate throw.
            mSurface = null;
        }
    }

    public void recreate(EglCore mEglCore) {
        if(mSurface == null) {
            throw new RuntimeException("not yet implemented for SurfaceTexture");
        }
        this.mEglCore = mEglCore;
        createWindowSurface(mSurface);
    }

}
