/*
 * Heartbeat reply: a disconnect flag and the next heartbeat interval.
 */
package com.tencent.tmes.net.bean;

public class HearBeatRspBean extends BaseRspBean {
    /**
     * 为1时通知客户端断开连接 重新登录MES后台
     */
    public int closeTCP;
    /**
     * 多久发一次心跳包
     */
    public int helloTime;
}
