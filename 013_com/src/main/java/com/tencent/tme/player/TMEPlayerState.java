package com.tencent.tme.player;

/**
 * Unknown precedes Initialized, so a player reporting it has not finished basic initialization.
 */
public enum  TMEPlayerState {
    Unknown,
    Initialized, // SDK已经完成了最基本的初始化操作
    Preparing, // 准备播放
    Prepared, // 已经准备完成
    Playing, // 正在播放中
    UserPaused, // 用户点击了暂停
    Interrupt, // 播放被中断
    Stopped, // 已停止
    Complete, // 视频已经播放完毕
    Error, // 视频播放发生错误
    Release // 已释放资源
}
