package com.tencent.mm.opensdk.modelbase;

/** Stand-in for the chat app's open SDK: a request sent to the chat app. */
public abstract class BaseReq {
    /** The chat app user the request is about. */
    public String openId;
}
