package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/** Stand-in for the chat app's open SDK: the handle that sends requests to the chat app. */
public interface IWXAPI {
    boolean sendReq(BaseReq req);

    boolean registerApp(String appId);

    /** Hands the chat app's callback intent to the handler; false when the intent is not one. */
    boolean handleIntent(android.content.Intent intent, IWXAPIEventHandler handler);
}
