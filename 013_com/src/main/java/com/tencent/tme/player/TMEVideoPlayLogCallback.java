package com.tencent.tme.player;

/**
 * Receives the player's own log output.
 */
public interface TMEVideoPlayLogCallback {
    /**
     * 播放器内置日志输出
     * @param strLevel 日志级别
     * @param logContent 日志内容
     */
    void onLog(String strLevel, String logContent);
}
