/*
 * Player contract covering three kinds of calls: setup (client identity strings, a container view
 * in an activity, control and log callbacks), source selection, and playback control. Sources and
 * definition switches both go through TMESPlayerSource objects. Callers can also query the file
 * duration and the video info.
 */
package com.tencent.tme.player;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.List;

public interface ITMESBasePlayer {

    /**
     * SDK内部的初始化操作
     *
     * @param ua 用于标识客户端身份
     */
    void init(String... ua);

    /**
     * 绑定播放窗口
     * @param activity 绑定窗口所在的Activity
     * @param videoViewContainer 播放窗口的父布局容器
     */
    void bindView(Activity activity, ViewGroup videoViewContainer);

    /**
     * 播放任务的错误或完成状态回调，以及播放流程的事件通知需要通过此接口
     */
    void setVideoControlCallback(TMEVideoPlayControlCallback callback);

    /**
     * Log callback, registered separately from the control callback.
     */
    void setVideoLogCallback(TMEVideoPlayLogCallback callback);

    /**
     * 停止播放
     */
    void stop();

    /**
     * 释放资源
     */
    void release();

    /**
     * 播放
     */
    int play();

    /**
     * 暂停播放
     */
    void pause();

    /**
     * 恢复播放
     */
    void resume();

    /**
     * 定位到指定的时间
     */
    void seek(int time);

    /**
     * 获取当前文件的时长
     */
    long getFileDuration();

    /**
     * 设置播放源
     */
    void setDataSource(TMESPlayerSource source);

    /**
     * 切换清晰度
     */
    void switchDefinition(TMESPlayerSource playerSource);

    /**
     * 设置扬声器音量
     */
    void setVolume(float volume);

    /**
     * Counterpart of bindView, taking the same activity and container pair.
     */
    void unBindView(Activity activity, ViewGroup container);

    /**
     * 异步准备播放
     */
    void prepareAsync();

    /**
     * Info for the video currently being played.
     */
    TMESVideoInfo getPlayVideoInfo();

    /**
     * A list of video info entries, unlike the single entry above.
     */
    List<TMESVideoInfo> getVideoInfoList();
}
