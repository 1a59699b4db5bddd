package com.bilibili.biliplayersdk;

/**
 * The states a player reports to its state listener.
 */
public enum BiliPlayerState {
    STATE_IDLE,
    STATE_PREPARED,
    STATE_PLAYING,
    STATE_PAUSED,
    STATE_COMPLETED,
    STATE_ERROR
}
