package com.bytedance.sdk.open.aweme.base;

/** Stand-in for the short-video app's open SDK: the answer the app sends back to the caller's entry activity. */
public class BaseResp {
    public static final int OK = 0;
    public static final int CANCEL = -2;
    public static final int NOT_SIGNED_IN = -10;

    public int errorCode;
    public String errorMsg;
    public String state;

    public boolean isSuccess() { return errorCode == OK; }
    public boolean isCancel() { return errorCode == CANCEL; }
}
