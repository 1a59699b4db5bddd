/*
 * Callbacks that IConnectControl.handleReceiveMessage reports through, split into plain responses,
 * broadcasts, and connection-state changes carried as ConnectTypeNotice.
 */
package com.tencent.tme.biz.network.interfaces;

import com.tencent.tme.biz.network.model.BroadcastNotice;
import com.tencent.tme.biz.network.model.ConnectTypeNotice;
import com.tencent.tme.biz.network.model.RspNotice;

/**
 * 响应回调接口
 */
public interface OnResponseListener {
    /**
     * 默认的基本回调
     *
     * @param notice
     */
    void onResponse(RspNotice notice);

    void onBroadcast(BroadcastNotice notice);

    /**
     * 用来监听连接状态
     *
     * @param notice
     */
    void onConnectType(ConnectTypeNotice notice);
}
