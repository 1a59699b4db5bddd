package com.tencent.wx.gamelive;

/**
 * 检测设备是否支持直播游戏画面功能的回调接口
 */
public interface ICheckSupportCallback {
    /**
     * 检测是否支持回调
     * @param code 结果码
     * @param msg 错误信息
     */
    void onResult(int code,String msg);
}
