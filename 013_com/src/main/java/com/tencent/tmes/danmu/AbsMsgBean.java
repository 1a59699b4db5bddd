package com.tencent.tmes.danmu;

//消息基类
public interface AbsMsgBean {

}
