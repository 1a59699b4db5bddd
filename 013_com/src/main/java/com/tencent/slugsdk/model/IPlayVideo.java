package com.tencent.slugsdk.model;

import android.content.Context;
import android.view.View;

import java.util.List;

public interface IPlayVideo {

    /**
     * 视频模式
     */
    void setMode(int mode);

    /**
     * 初始化
     *
     * @param context  上下文
     * @param title    标题
     * @param desc     描述
     * @param playMode 播放模式
     */

    void init(Context context, int playMode, String title, String desc);

    /**
     * 创建视频
     */
    void createPlayVideo(Context context);

    /**
     * 获取View
     */
    View getView();

    /**
     * 开始
     */
    void start();

    /**
     * 暂停
     */
    void pause();

    /**
     * 重置
     */
    void reset();

    /**
     * 释放
     */
    void release();

    /**
     * 跳转
     */
    void seekTo(int position);

    /**
     * 跳转
     */

    void seekTo(int position, int mSec);

    /**
     * 获取总时长
     */
    long getDurationMs();

    /**
     * 获取当前播放时间
     */
    long getCurrentPositionMs();

    /**
     * 播放视频
     *
     * @param mContext 上下文
     * @param param    播放视频对象
     */
    void play(Context mContext, VideoParam param);

    /**
     * 切换清晰度
     */
    void switchDefinition(String definition);

    /**
     * 播放监听事件
     */
    void setPlayListener(OnPlayListener listener);

    /**
     * 播放状态
     */
    boolean isPlaying();

    /**
     * Callbacks may run from SDK threads; which thread is used depends on the player
     * implementation.
     */
    interface OnPlayListener {
        // 播放完成
        void onCompletion();

        // 播放出错
        void onError(final int errorCode);

        //准备播放
        void onPrepare();

        // 网络信息更新
        void onNetInfoUpdate(List<String> videoUrls, String currentDef);

        // 播放信息更新
        void onPlayInfoUpdate(int isPLaying);

        // 尺寸发生变化
        void onVideoSizeChanged(int width, int height);

        //跳转完成
        void onSeekComplete();
    }
}
