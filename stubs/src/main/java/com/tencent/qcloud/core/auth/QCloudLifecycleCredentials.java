package com.tencent.qcloud.core.auth;

/** Stand-in for the cloud storage SDK's temporary credentials: the session token that requests carry. */
public interface QCloudLifecycleCredentials {
    String getSessionToken();
}
