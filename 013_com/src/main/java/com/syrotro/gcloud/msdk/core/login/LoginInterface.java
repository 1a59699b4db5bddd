package com.syrotro.gcloud.msdk.core.login;

import com.syrotro.gcloud.msdk.api.MSDKBaseParams;
import com.syrotro.gcloud.msdk.api.login.MSDKLoginParams;

/** A channel's login plugin (class com.syrotro.gcloud.msdk.pelronix.login.&lt;Channel&gt;Login). */
public interface LoginInterface {
    void login(MSDKLoginParams params);

    void logout(MSDKBaseParams params);
}
