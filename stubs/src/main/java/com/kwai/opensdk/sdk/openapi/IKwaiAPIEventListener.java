package com.kwai.opensdk.sdk.openapi;

import com.kwai.opensdk.sdk.model.base.BaseResp;

/** Stand-in for the second short-video platform's share SDK: receives the answer to a request. */
public interface IKwaiAPIEventListener {
    void onRespResult(BaseResp resp);
}
