/*
 * Contract for a controller of the long-lived data connection. Callers check preConnRequest before
 * sending, serialize with createRequest, and pass received objects to handleReceiveMessage, which
 * reports through an OnResponseListener. It also covers reconnecting, releasing, hello heartbeats
 * and their interval, logout, and a NetConnectListener for connection events.
 */
package com.tencent.tme.biz.network.interfaces;

import com.tencent.tme.biz.network.proxy.NetProxy;
import com.tencent.tme.net.base.BroadcastHandler;

public interface IConnectControl {

    /**
     * 对消息发送进行准备工作
     *
     * @param command
     * @param subCmd
     * @return 是否可以直接发送消息，返回true为可以直接发送消息，返回false不可以发送
     */
    boolean preConnRequest(int command, int subCmd);

    /**
     * 构建请求
     */
    byte[] createRequest(int contextId, int command, int subCmd, byte[] bArrBody);

    void handleReceiveMessage(Object obj, OnResponseListener responseListener);

    /**
     * 因为超时可以忽略该请求
     *
     * @param cmd
     * @param subcmd
     */
    boolean timeoutIgnoreRequest(int cmd, int subcmd);

    BroadcastHandler getBroadcastHandler();

    /**
     * 重新进行数据服务器连接
     */
    void connect();

    void release();

    void setNetConnectListener(NetConnectListener netConnectListener);

    /**
     * socket发生错误，去重连，并清楚account连接
     */
    void clearAccountConnect();

    long getHelloInterval();

    void reqHelloProxyData();

    void reqLogoutProxyData();

    /**
     * Unlike the no-argument form, this takes a type and a callback that receives the result.
     */
    void reqHelloProxyData(int type, NetProxy.Callback callback);
}
