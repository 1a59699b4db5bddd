/*
 * Thin static wrapper over the default NotificationCenter: publish sends a payload to subscribers
 * of a topic name, and add and remove register and drop subscribers. EVENT_HTTP_AUTH and
 * EVENT_CONN_LOGIN are the topic names defined here.
 */
package com.tencent.tme.biz.network.util;

import com.tencent.tme.notification.NotificationCenter;
import com.tencent.tme.notification.TopicSubscriber;

public class NetNotifyEvent {

    private static final String TAG = "NotifyEvent";

    public static final String EVENT_HTTP_AUTH = "httpAuth";
    public static final String EVENT_CONN_LOGIN = "connLogin";

    /**
     * Sends an empty string rather than null as the payload.
     */
    public static void publish(String sender) {
        NotificationCenter.defaultCenter().publish(sender, "");
    }
    public static void publish(String sender, Object obj) {
        NotificationCenter.defaultCenter().publish(sender, obj);
    }

    public static void add(String event, TopicSubscriber<Object> subscriber) {
        NotificationCenter.defaultCenter().subscriber(event, subscriber);
    }

    /**
     * Pass the same subscriber instance that was given to add.
     */
    public static void remove(String event, TopicSubscriber<Object> subscriber) {
        NotificationCenter.defaultCenter().unsubscribe(event, subscriber);
    }

}
