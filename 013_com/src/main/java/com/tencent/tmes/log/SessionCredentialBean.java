/*
 * Holds one set of temporary storage credentials: a secret id, secret key, session token, start
 * time and expiry time. LogUploadManager.uploadLog fills it from the ticket JSON, and
 * SessionCredentialProvider reads it whenever the storage client asks for credentials.
 */
package com.tencent.tmes.log;

import android.text.TextUtils;

public class SessionCredentialBean {
    private String tmpSecretId;
    private String tmpSecretKey;
    private String sessionToken;
    private long expiredTime;
    private long startTime;

    /**
     * Leaves the strings null and the times 0, so isValid returns false; SessionCredentialProvider
     * falls back to this form when it has no bean.
     */
    public SessionCredentialBean() {
    }

    public SessionCredentialBean(String tmpSecretId, String tmpSecretKey, String sessionToken, long expiredTime, long startTime) {
        this.tmpSecretId = tmpSecretId;
        this.tmpSecretKey = tmpSecretKey;
        this.sessionToken = sessionToken;
        this.expiredTime = expiredTime;
        this.startTime = startTime;
    }

    public String getTmpSecretId() {
        return tmpSecretId;
    }

    public String getTmpSecretKey() {
        return tmpSecretKey;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * All three strings must be non-empty and both times positive. The times are not compared with
     * each other or with the clock.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(tmpSecretId) &&
                !TextUtils.isEmpty(tmpSecretKey) &&
                !TextUtils.isEmpty(sessionToken) &&
                expiredTime > 0 &&
                startTime > 0;
    }

    @Override
    public String toString() {
        return "SessionCredentialBean{" +
                "tmpSecretId='" + tmpSecretId + '\'' +
                ", tmpSecretKey='" + tmpSecretKey + '\'' +
                ", sessionToken='" + sessionToken + '\'' +
                ", expiredTime=" + expiredTime +
                ", startTime=" + startTime +
                '}';
    }
}
