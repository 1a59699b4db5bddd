package com.tencent.rtmp;

/** Stand-in for the live streaming SDK: the pusher's encoding settings, kept as set. */
public class TXLivePushConfig {
    public int beautyLevel, whiteningLevel, ruddyLevel;
    public int videoFPS, videoBitrate, minVideoBitrate, maxVideoBitrate;
    public boolean autoAdjustBitrate, screenCaptureAutoRotate, aec;
    public int pauseTime, pauseFps;
    public int videoResolution, hardwareAcceleration;

    public void setBeautyFilter(int beauty, int whitening, int ruddy) {
        beautyLevel = beauty;
        whiteningLevel = whitening;
        ruddyLevel = ruddy;
    }

    public void setVideoFPS(int fps) { videoFPS = fps; }

    public void setVideoBitrate(int kbps) { videoBitrate = kbps; }

    public void setMinVideoBitrate(int kbps) { minVideoBitrate = kbps; }

    public void setMaxVideoBitrate(int kbps) { maxVideoBitrate = kbps; }

    public void setAutoAdjustBitrate(boolean on) { autoAdjustBitrate = on; }

    public void enableScreenCaptureAutoRotate(boolean on) { screenCaptureAutoRotate = on; }

    public void setPauseImg(int time, int fps) {
        pauseTime = time;
        pauseFps = fps;
    }

    public void setVideoResolution(int resolution) { videoResolution = resolution; }

    public void setHardwareAcceleration(int mode) { hardwareAcceleration = mode; }

    public void enableAEC(boolean on) { aec = on; }
}
