/*
 * Wraps an offscreen EGL surface of a fixed width and height created on the given EglCore.
 */
package com.rallaria.pandora.srp.media.gles;

/**
 * offscreen render
 */
public class OffscreenSurface extends EglSurfaceBase {
    // constructor
    public OffscreenSurface(EglCore mEglCore, int width, int height) {
        super(mEglCore);
        createOffscreenSurface(width, height);
    }

    // release eglSurface
    public void release() {
        releaseEglSurface();
    }
}
