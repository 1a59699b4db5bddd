// Stand-in for the live SDK's native capture library (it copies each game frame into the live
// encoder's surface), which is not available. As the library does, it asks the SDK for the
// encoder's input surface when capture starts and tells it of every frame drawn; the frame
// itself is not copied, and the bitrate is not kept.
package com.tencent.wx.gamelive.render;

import android.content.res.Resources;

import com.tencent.wx.gamelive.WXGameLive;

public class TextureRender {
    private static String sRenderer = "";

    private boolean mStarted;
    private boolean mPaused;
    private int mWidth;
    private int mHeight;

    public static void setRenderer(String renderer) {
        sRenderer = renderer;
    }

    public static String getRenderer() {
        return sRenderer;
    }

    /** resolution is the short side of the stream; bitrate in kbps. */
    public void start(int resolution, int fps, int bitrate, int gop, int readFbo, boolean sRGB, boolean useVulkan,
                      String encoderLibPath, String h264File) {
        int w = Resources.getSystem().getDisplayMetrics().widthPixels;
        int h = Resources.getSystem().getDisplayMetrics().heightPixels;
        int shortSide = Math.max(1, Math.min(w, h));
        int longSide = Math.max(w, h) * resolution / shortSide;
        mWidth = (w >= h ? longSide : resolution) & ~1;
        mHeight = (w >= h ? resolution : longSide) & ~1;
        WXGameLive.sharedInstance().prepareEncoderInputSurface(mWidth, mHeight);
        mStarted = true;
    }

    public void onDraw() {
        if (mStarted && !mPaused) {
            WXGameLive.sharedInstance().onFrameAvailableSoon();
        }
    }

    public void pause() {
        mPaused = true;
    }

    public void resume() {
        mPaused = false;
    }

    public void changeBitrate(int bitrate) {
    }

    public void forceKeyframe() {
    }

    public void stop() {
        mStarted = false;
    }

    public void release() {
        mStarted = false;
    }
}
