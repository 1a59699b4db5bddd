package com.tencent.wx.gamelive.pusher;

/**
 * What the RTMP pusher reports: connection status (1 connecting, 2 connected, 3 failed or closed,
 * 4 reconnected), stream events (1: the bitrate was adjusted to arg bps) and data reports (JSON).
 */
public interface OnRtmpPushEvent {
    void onConnectEvent(int status);

    /**
     * When what is 1, arg holds the new bitrate in bps.
     */
    void onStreamPushEvent(int what, int arg);

    void onRtmpDataReportEvent(String jsonStr);
}
