/*
 * Deprecated playback contract in which the caller describes a source in two calls, setSourceType
 * and setVideoURL, and picks a definition with an int quality ID. Control, volume, view binding
 * and callback registration mirror ITMESBasePlayer. Here, though, init takes no identity
 * arguments, and there is no prepareAsync, definition switch or video info query.
 */
package com.tencent.tme.player;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * TMEPlayer是播放业务进行实例化然后调用的接口
 * 常用的播放接口为：
 * 1. setQuality() => 清晰度
 * 2. setVolume() => 音量设置
 * 3. setVideoURL(), bindView() => 设置播放的视频播放器和窗口
 * 4. play() => 播放
 * 回调接口通过setVideoControlCallback()设置
 */
@Deprecated
public interface TMEPlayer {

    /**
     *
     * 枚举类型，视频播放源类型，主要包括LiveStream，OnlineVideo和LocalVideo
     *
     */
    enum SourceType {
        /**
         * Kinds of source passed to setSourceType, paired with the URL given to setVideoURL.
         */
        LiveStream,
        OnlineVideo,
        LocalVideo
    }

    /**
     *
     * 初始化
     *
     */
    void init();

    /**
     * 停止播放
     */
    void stop();

    /**
     *
     * 释放资源
     *
     */
    void release();

    /**
     *
     * 播放
     *
     */
    int play();

    /**
     *
     * 暂停播放
     *
     */
    void pause();

    /**
     *
     * 恢复播放
     *
     */
    void resume();

    /**
     *
     * 定位到指定的时间
     *
     */
    void seek(int time);

    /**
     *
     * 获取当前文件的时长
     *
     */
    long getFileDuration();

    /**
     *
     * 设置成LiveStream/OnlineVideo/LocalVideo
     *
     */
    void setSourceType(SourceType type);
    /**
     *
     * 设置视频播放URL
     *
     */
    void setVideoURL(String videoURL);

    /**
     *
     * 设置扬声器音量
     *
     */
    void setVolume(float volume);

    /**
     * 设置清晰度ID
     */
    void setQuality(int quality);

    /**
     * 绑定播放窗口
     */
    void bindView(Activity activity, ViewGroup videoViewContainer);


    /**
     * Reverses bindView for the given activity and container.
     */
    void unBindView(Activity activity,ViewGroup container);
    /**
     *
     * 注册回调接口
     *
     */
    void setVideoControlCallback(TMEVideoPlayControlCallback callback);

    /**
     * Log callback, kept separate from the control callback registered above.
     */
    void setVideoLogCallback(TMEVideoPlayLogCallback callback);

}
