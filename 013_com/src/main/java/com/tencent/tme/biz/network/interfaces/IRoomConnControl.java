/*
 * Room-level connection contract: entering and leaving a room by muid, and starting or stopping
 * the hello heartbeat.
 */
package com.tencent.tme.biz.network.interfaces;

public interface IRoomConnControl {

    /**
     * 获取hello心跳间隔
     */
    int getHelloInterval();

    /**
     * 请求进房
     */
    void enterRoom(String muid);

    /**
     * 请求出房
     */
    void exitRoom();

    void reqHello();

    void stopHello();
}
