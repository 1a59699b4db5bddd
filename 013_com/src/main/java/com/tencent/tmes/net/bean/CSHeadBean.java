package com.tencent.tmes.net.bean;

/**
 * 请求包头数据项<br/>
 * 用于封装请求包CSHead头体<br/>
 */
public class CSHeadBean {
    /**
     * 保留字段
     */
    public int headFlag;
    /**
     * 保留字段
     */
    public int clientType;
    /**
     * 客户端版本号
     */
    public int clientVersion;
    /**
     * 客户端用户Id
     */
    public String userId;
    /**
     * 用户游戏帐号类型
     */
    public String accountType;
    /**
     * 请求包主消息协议编码
     */
    public int command;
    /**
     * 请求包子消息协议编码
     */
    public int subCmd;
    /**
     * 请求包顺序编号
     */
    public int seq;
    /**
     * 后台使用(客户端不需要填)
     */
    public String area;
    /**
     * 后台使用(客户端不需要填)
     */
    public String partition;
    /**
     * 后台使用(客户端不需要填)
     */
    public String gameUid;
    /**
     * 请求用鉴权Token
     */
    public byte[] lToken;
    /**
     * 留作业务扩展用
     */
    public int result;
    /**
     * 留作业务扩展用
     */
    public byte[] ext;
}
