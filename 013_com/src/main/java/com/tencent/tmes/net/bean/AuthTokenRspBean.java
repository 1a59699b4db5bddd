/*
 * Reply to an identity check that supplies a token, user id, expiry and key.
 */
package com.tencent.tmes.net.bean;

/**
 * 身份信息验证（用于请求tiMES鉴权token）返回结果实体类<br/>
 */
public class AuthTokenRspBean extends BaseRspBean {
    public byte[] TMESLToken;
    public String userId;
    public int tokenExpires;
    public byte[] authKey;
}
