/*
 * Kinds of source a player takes: live stream, online or local video.
 */
package com.tencent.tme.player;

public enum TMESSourceType {
    /**
     * 直播流
     */
    LiveStream,
    /**
     * 在线地址
     */
    OnlineVideo,
    /**
     * 本地地址
     */
    LocalVideo
}
