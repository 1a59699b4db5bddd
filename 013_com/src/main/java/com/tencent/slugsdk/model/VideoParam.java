/*
 * Holds the arguments for IPlayVideo.play: platform and vid pick the video, and videoDefine names
 * the requested definition.
 */
package com.tencent.slugsdk.model;

public class VideoParam {

    public static final int MODE_TGA = 1;
    public static final int MODE_BLI = 2;

    /**
     * 播放平台
     */
    public int platform = 0;
    /**
     * 视频ID
     */
    public String vid;
    /**
     * 播放清晰度
     */
    public String videoDefine = "\u9ad8\u6e05";
    /**
     * 是否循环播放
     */
    public boolean loopback = true;
}
