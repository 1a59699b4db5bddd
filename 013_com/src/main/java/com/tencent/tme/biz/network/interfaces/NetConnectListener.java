package com.tencent.tme.biz.network.interfaces;

public interface NetConnectListener {
    /**
     * Values for the type argument of onFail, marking which stage failed.
     */
    int LOGIN_TYPE = 0x3;
    int AUTH_TYPE = 0x1;
    int HELLO_TYPE = 0x2;

    /**
     * 服务连接成功
     *
     * @param connId
     * @param helloInterval
     */
    void onConnSuccess(long connId, long helloInterval);

    /**
     * 推送鉴权信息
     *
     * @param tmeLToken
     * @param tokenExpires
     */
    void onAuthSuccess(String tmeLToken, long tokenExpires);

    /**
     * 启动鉴权信息
     *
     * @param seedKey
     * @param seedExpires
     */
    void onLoginSuccess(String seedKey, long seedExpires);

    /**
     * type is one of LOGIN_TYPE, AUTH_TYPE or HELLO_TYPE.
     */
    void onFail(int type, String errorMsg);

    /**
     * 相关心跳处理
     *
     * @param seedKey
     */
    void onHelloSuccess(String seedKey);
}
