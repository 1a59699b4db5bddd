/*
 * Carries a connection-state code in type, which holds a ConnectType value: negative for failure
 * or disconnect, positive for success.
 */
package com.tencent.tme.biz.network.model;

public class ConnectTypeNotice {
    public int type;

    public ConnectTypeNotice(int type) {
        this.type = type;
    }

    public interface ConnectType {
        /**
         * 网络连接失败
         */
        int CONNECT_FAIL = -1;
        /**
         * 已断开链接
         */
        int DISCONNECT = -2;
        /**
         * 网络连接成功
         */
        int CONNECT_SUCC = 1;
    }
}
