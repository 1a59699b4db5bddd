package com.tencent.tmes.net.bean;

/**
 * 消息回包数据项的基类<br/>
 * 所有消息回包数据实体的基类<br/>
 */
public abstract class BaseRspBean {
    /**
     * 返回消息包编码
     */
    public int result = -1;
    /**
     * 返回消息包消息内容
     */
    public String errMsg;
}
