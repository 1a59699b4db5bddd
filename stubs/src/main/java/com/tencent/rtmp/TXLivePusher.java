package com.tencent.rtmp;

import android.content.Context;

/**
 * Stand-in for the live streaming SDK's pusher: keeps its state (config, capture, the push URL,
 * pushing or paused); it sends no stream anywhere.
 */
public class TXLivePusher {
    /** The pusher made last (for a test to look at). */
    public static TXLivePusher last;

    public ITXLivePushListener listener;
    public TXLivePushConfig config;
    public boolean capturing;
    public boolean paused;
    public String url;
    public float micVolume = 1f;
    private boolean pushing;

    public TXLivePusher(Context context) {
        last = this;
    }

    public void setPushListener(ITXLivePushListener listener) { this.listener = listener; }

    public void setConfig(TXLivePushConfig config) { this.config = config; }

    public void startScreenCapture() { capturing = true; }

    public void stopScreenCapture() { capturing = false; }

    public int startPusher(String url) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        this.url = url;
        pushing = true;
        return 0;
    }

    public void pausePusher() { paused = true; }

    public void resumePusher() { paused = false; }

    public void stopPusher() {
        pushing = false;
        capturing = false;
    }

    public boolean isPushing() { return pushing; }

    public void setMicVolume(float volume) { micVolume = volume; }
}
