package com.syrotro.gcloud.msdk.core.push;

import com.syrotro.gcloud.msdk.api.push.MSDKLocalNotification;

/** A push platform's plugin (class com.syrotro.gcloud.msdk.pelronix.push.&lt;Platform&gt;Push). */
public interface PushInterface {
    void registerPush(String account, String requestID);

    void unregisterPush(String requestID);

    void setTag(String tag, String requestID);

    void deleteTag(String tag, String requestID);

    void addLocalNotification(MSDKLocalNotification notification, String requestID);

    void clearLocalNotifications(String requestID);

    void setAccount(String account, String requestID);

    void deleteAccount(String account, String requestID);
}
