package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.base.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;

/**
 * Stand-in for the short-video app's open SDK: the handle that sends a request to the app. The app
 * answers by starting the caller's entry activity (callerLocalEntry) with the answer, which that
 * activity reads with {@link #handleIntent}.
 */
public class DouYinOpenApi {
    private static final String KIND = "douyin.resp.kind";
    private static final String CODE = "douyin.resp.code";
    private static final String MSG = "douyin.resp.msg";
    private static final String STATE = "douyin.resp.state";
    private static final String AUTH_CODE = "douyin.resp.authCode";

    /** The share requests the app was sent, oldest first. */
    public static final java.util.List<Share.Request> shared = new java.util.ArrayList<>();

    private final Activity activity;

    DouYinOpenApi(Activity activity) {
        this.activity = activity;
    }

    public boolean isAppSupportShareToPublish() {
        return false;
    }

    public boolean share(Share.Request request) {
        String account = DouYinOpenApiFactory.signedInAccount;
        if (account != null) {
            shared.add(request);
        }
        answer(request.callerLocalEntry, "share", account, request.mState, null);
        return true;
    }

    public boolean authorize(Authorization.Request request) {
        String account = DouYinOpenApiFactory.signedInAccount;
        String code = account == null ? null : account + "-" + request.state;
        answer(request.callerLocalEntry, "auth", account, request.state, code);
        return true;
    }

    private void answer(String entry, String kind, String account, String state, String authCode) {
        Intent intent = new Intent().setClassName(activity, entry)
                .putExtra(KIND, kind)
                .putExtra(CODE, account == null ? BaseResp.NOT_SIGNED_IN : BaseResp.OK)
                .putExtra(MSG, account == null ? "not signed in" : "")
                .putExtra(STATE, state)
                .putExtra(AUTH_CODE, authCode);
        activity.startActivity(intent);
    }

    /** Reads the app's answer from the intent that started the entry activity. */
    public boolean handleIntent(Intent intent, IApiEventHandler handler) {
        String kind = intent == null ? null : intent.getStringExtra(KIND);
        if (kind == null) {
            return false;
        }
        BaseResp resp;
        if (kind.equals("auth")) {
            Authorization.Response auth = new Authorization.Response();
            auth.authCode = intent.getStringExtra(AUTH_CODE);
            resp = auth;
        } else {
            resp = new Share.Response();
        }
        resp.errorCode = intent.getIntExtra(CODE, BaseResp.NOT_SIGNED_IN);
        resp.errorMsg = intent.getStringExtra(MSG);
        resp.state = intent.getStringExtra(STATE);
        handler.onResp(resp);
        return true;
    }
}
