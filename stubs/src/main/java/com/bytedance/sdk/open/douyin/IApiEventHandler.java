package com.bytedance.sdk.open.douyin;

import com.bytedance.sdk.open.aweme.base.BaseResp;

/** Stand-in for the short-video app's open SDK: receives the app's answer in the caller's entry activity. */
public interface IApiEventHandler {
    void onResp(BaseResp resp);
}
