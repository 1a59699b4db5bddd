/*
 * Room-join reply: the requested room id plus the base result.
 */
package com.tencent.tmes.net.bean;

public class RoomEnterRspBean extends BaseRspBean {
    /**
     * 回传客户端请求加入的房间id
     */
    public String roomId;
}
