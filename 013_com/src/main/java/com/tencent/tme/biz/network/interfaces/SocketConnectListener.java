/*
 * Callbacks for a socket connection attempt: success, or failure with a code.
 */
package com.tencent.tme.biz.network.interfaces;

public interface SocketConnectListener {
    /**
     * 连接成功
     */
    void onSuccess();

    /**
     * 连接错误回调
     */
    void onFailed(int what);
}
