package com.tencent.tmes.net.bean;

/**
 * 房间心跳消息回包实体数据项<br/>
 * 用于封装MES后台根据心跳消息处理生成的下次心跳时间以及时间戳信息<br/>
 */
public class RoomHelloRspBean extends BaseRspBean {
    /**
     * 房间心跳时间间隔
     */
    public Integer helloTimeSpan;
}
