package com.kwai.opensdk.sdk.model.base;

/** Stand-in for the second short-video platform's share SDK: the answer to a request. */
public class BaseResp {
    public int errorCode;
    public String errorMsg;
}
