package com.tencent.tme.player;

/**
 * SDK的事件类型
 *
 */
public enum TMEPlayerEvent {
    /**
     * The name is spelled this way; renaming it changes name() and valueOf() for callers matching
     * on it.
     */
    Unkown,
    FirstFrameRendered, // 首帧渲染完成
    BufferingStart, // 缓冲开始
    BufferingEnd, // 缓冲结束
    SeekingStart, // 开始拖动
    SeekingEnd, // 拖动完成
    SwitchDefinitionStart, // 开始切换清晰度
    SwitchDefinitionEnd, // 切换清晰度完成
    ReachHLSAdTag, // 获取到广告tag
    OneLoopComplete, // 完成了一轮播放
    /**
     * Start and end are reported as a pair, like the buffering, seeking and definition events.
     */
    RefreshPlayerStart,
    RefreshPlayerEnd,
    DownloadProgressUpdate, // 下载进度更新
    DownloadError, // 下载发生错误
    GetStreamInfoEnd, // 流信息已经返回
    HttpRequest, // 网络请求
}
