/*
 * Room-exit reply: the requested room id plus the base result.
 */
package com.tencent.tmes.net.bean;

public class RoomExitRspBean extends BaseRspBean {
    /**
     * 回传客户端请求退出的房间id
     */
    public String roomId;
}
