package com.bilibili.biliplayersdk;

/**
 * How the video is scaled in the player's view.
 */
public enum BiliPlayerScaleMode {
    RATIO_ADJUST_CONTENT,
    RATIO_ADJUST_SCREEN,
    RATIO_CENTER_CROP,
    RATIO_16_9_INSIDE,
    RATIO_4_3_INSIDE
}
