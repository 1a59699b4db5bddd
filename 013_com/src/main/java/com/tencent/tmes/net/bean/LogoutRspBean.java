package com.tencent.tmes.net.bean;

/**
 * 登出消息回包数据项<br/>
 * 用于封装MES后台返回登出请求信息<br/>
 */
public class LogoutRspBean extends BaseRspBean {
}
