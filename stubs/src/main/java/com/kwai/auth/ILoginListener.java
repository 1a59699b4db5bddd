package com.kwai.auth;

import com.kwai.auth.common.InternalResponse;

/** Stand-in for the short-video app (second platform)'s sign-in SDK: the sign-in result. */
public interface ILoginListener {
    void onSuccess(InternalResponse response);

    void onFailed(String state, int errCode, String errMsg);

    void onCancel();
}
