package com.tencent.qcloud.core.auth;

/** Stand-in for the cloud storage SDK's session credentials (secret id and key, token, start and expiry in seconds). */
public class SessionQCloudCredentials implements QCloudLifecycleCredentials {
    private final String sessionToken;

    public SessionQCloudCredentials(String secretId, String secretKey, String sessionToken, long startTime, long expiredTime) {
        // Drops the id, key and times, which the SDK keeps.
        this.sessionToken = sessionToken;
    }

    @Override
    public String getSessionToken() {
        return sessionToken;
    }
}
