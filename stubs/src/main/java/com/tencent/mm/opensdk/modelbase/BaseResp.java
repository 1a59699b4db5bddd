package com.tencent.mm.opensdk.modelbase;

/** Stand-in for the chat app's open SDK: an answer from the chat app. */
public abstract class BaseResp {
    public int errCode;
    public String openId;

    /** One of ConstantsAPI.COMMAND_*. */
    public abstract int getType();
}
