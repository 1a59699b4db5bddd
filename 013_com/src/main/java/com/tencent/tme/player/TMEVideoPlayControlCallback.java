/*
 * Receives state changes, events and progress. TMESPlayer routes states through TMESPlayerRuntime,
 * which drops repeats, while events and progress arrive directly.
 */
package com.tencent.tme.player;

import android.os.Message;

public interface TMEVideoPlayControlCallback {
    /**
     * 播放器状态回调
     */
    void onState(TMEPlayerState state, Message msg);
    /**
     * 播放器事件回调
     */
    void onEvent(TMEPlayerEvent event, Message msg);

    /**
     * 视频播放进度回调
     */
    void onPlayingProgress(long currentPosition, int playableDuration);
}
