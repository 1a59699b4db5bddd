package com.tencent.tmes.net.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 长连接消息回包实体数据项<br/>
 * 用于封装MES后台设备长连接接入后返回的相应信息<br/>
 */
public class LongConnectRspBean extends BaseRspBean {
    /**
     * MES对外后台分配支持心跳的接入机后台ip列表
     */
    public List<Integer> connSvrIp = new ArrayList<>();
    /**
     * 每隔多久发一次心跳包
     */
    public Integer helloTimeSpan;
}
