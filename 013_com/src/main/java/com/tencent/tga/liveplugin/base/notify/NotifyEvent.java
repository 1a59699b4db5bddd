/*
 * Static facade over NotificationCenter.defaultCenter(). The constants are topic names: publish
 * posts to a topic, add and remove subscribe and unsubscribe a TopicSubscriber, and release
 * forwards to the center's release. Every call goes to the same default center, so subscribers
 * added here also receive topics published to that center elsewhere.
 */
package com.tencent.tga.liveplugin.base.notify;

import com.tencent.tme.notification.NotificationCenter;
import com.tencent.tme.notification.TopicSubscriber;

public class NotifyEvent {
    private static final String TAG = NotifyEvent.class.getSimpleName();

    public static final String STAY_RESULT = "JalderelBizEvent_DecisionResult";
    public static final String EVENT_JALDEREL_PASTE_TO_CLIPBOARD = "JalderelBizEvent_PasteToClipboard";
    public static final String EVENT_ENTER_LIVE_CONFIG_REFRESH = "enterLiveConfigRefresh";
    public static final String EVENT_JALDEREL_UPLOAD_LOG_FOR_FEEDBACK = "JalderelBizEvent_UploadLogForFeedback";
    public static final  String EVENT_JALDEREL_CHANGE_ROOM_ENTER_STATUS = "JalderelBizEvent_LongConnectRoomStatus";

    /**
     * Sends an empty string as data, so subscribers receive "" rather than null for data-less
     * topics.
     */
    public static void publish(String topic) {
        NotificationCenter.defaultCenter().publish(topic, "");
    }

    public static void publish(String topic, Object data) {
        NotificationCenter.defaultCenter().publish(topic, data);
    }

    public static void add(String topic, TopicSubscriber<Object> topicSubscriber) {
        NotificationCenter.defaultCenter().subscriber(topic, topicSubscriber);
    }

    public static void remove(String topic, TopicSubscriber<Object> topicSubscriber) {
        NotificationCenter.defaultCenter().unsubscribe(topic, topicSubscriber);
    }

    public static void release() {
        NotificationCenter.defaultCenter().release();
    }

}
