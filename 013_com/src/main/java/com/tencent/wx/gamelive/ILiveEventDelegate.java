package com.tencent.wx.gamelive;

/**
 * 外部介入事件回调监听接口
 */
public interface ILiveEventDelegate {

    /**
     * 直播流启动
     */
    void onStartLive(boolean onlyVoice);

    /**
     * 直播流结束
     */
    void onStopLive();

    /**
     * 视频号托管直播
     * @param liveJsonInfo 直播相关参数
     */
    void onStartChannelLive(String liveJsonInfo);

    /**
     * 小程序调用openUrl的回调
     * @param url 目标路径
     */
    void onOpenUrl(String url, int showNavigationBarColor, boolean showNavigationBar, boolean navigationBarColor);

    /**
     * 小程序显示开户直播提示的回调
     */
    void onRequireAuthorize();

    /**
     * 视频号开播其余事件回调
     * @param extraInfo 直播相关额外信息拼接成的json串
     */
    void onExtraEvent(String extraInfo);

    /**
     * 弹出控件加载完成
     */
    void onWebViewLoaded();

    /**
     * 弹出控件即将关闭
     */
    void onWebViewClosed();

    /**
     * Toast事件回调
     */
    void onToast(String msg);
}
