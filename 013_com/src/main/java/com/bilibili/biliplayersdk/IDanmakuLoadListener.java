package com.bilibili.biliplayersdk;

/**
 * Told whether the comments (danmaku) of the playing video loaded.
 */
public interface IDanmakuLoadListener {
    void onDanmakuLoadFailed();

    void onDanmakuLoadSuccess();
}
