package com.tencent.tmes.net.bean;

/**
 * 发送快捷消息时的msgType结构<br/>
 * 由adapter层将文字内容push进来<br/>
 */
public class ExpressMsgBean {
    /**
     * roomId为空代表大厅, 非空代表房间
     */
    public String roomId;
    /**
     * 文字内容
     */
    public byte[] content;
    /**
     * 序号
     */
    public int msgSeq;
    /**
     * 业务类型
     */
    public int businessType;
    /**
     * 聊天主题 对应的频道号
     */
    public String title;
}
