package com.kwai.opensdk.sdk.openapi;

import android.app.Activity;
import android.content.Context;

import com.kwai.auth.KwaiAuthAPI;
import com.kwai.opensdk.sdk.model.base.BaseResp;
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig;
import com.kwai.opensdk.sdk.model.postshare.SingleVideoPublish;

import java.util.UUID;

/**
 * Stand-in for the second short-video platform's share SDK. No app is signed in: a post is
 * answered "not signed in" (code {@link KwaiAuthAPI#NOT_SIGNED_IN}).
 */
public class KwaiOpenAPI implements IKwaiOpenAPI {
    private final String sessionId = UUID.randomUUID().toString();
    private IKwaiAPIEventListener listener;

    public KwaiOpenAPI(Context context) {
    }

    @Override
    public void setOpenSdkConfig(OpenSdkConfig config) {
    }

    @Override
    public void addKwaiAPIEventListerer(IKwaiAPIEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void removeKwaiAPIEventListerer() {
        listener = null;
    }

    @Override
    public String getOpenAPISessionId() {
        return sessionId;
    }

    @Override
    public boolean sendReq(SingleVideoPublish.Req req, Activity activity) {
        BaseResp resp = new BaseResp();
        resp.errorCode = KwaiAuthAPI.NOT_SIGNED_IN;
        resp.errorMsg = "not signed in";
        if (listener != null) {
            listener.onRespResult(resp);
        }
        return true;
    }
}
