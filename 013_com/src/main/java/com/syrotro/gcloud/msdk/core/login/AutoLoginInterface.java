package com.syrotro.gcloud.msdk.core.login;

import com.syrotro.gcloud.msdk.api.login.MSDKLoginParams;

/** A login plugin that can sign in again with what it kept from an earlier login. */
public interface AutoLoginInterface {
    void autoLogin(MSDKLoginParams params);
}
