package com.tencent.tme.notification;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The process-wide event bus: subscribers by event class or by topic name; publish hands the event
 * to each matching subscriber on the publishing thread, in the order they subscribed.
 */
public class NotificationCenter {
    private static final NotificationCenter DEFAULT = new NotificationCenter();

    /**
     * publish walks every key, so its cost grows with the number of subscribed classes.
     */
    private final Map<Class<?>, List<Subscriber<?>>> classSubscribers = new ConcurrentHashMap<>();
    private final Map<String, List<TopicSubscriber<?>>> topicSubscribers = new ConcurrentHashMap<>();

    public static NotificationCenter defaultCenter() {
        return DEFAULT;
    }

    public <T> void subscriber(Class<T> eventClass, Subscriber<T> subscriber) {
        List<Subscriber<?>> list = classSubscribers.computeIfAbsent(eventClass, k -> new CopyOnWriteArrayList<>());
        // Null and duplicate subscribers are ignored, with equality decided by equals(). The list
        // is created even when the subscriber is null.
        if (subscriber != null && !list.contains(subscriber)) {
            list.add(subscriber);
        }
    }

    public <T> void subscriber(String topic, TopicSubscriber<T> subscriber) {
        List<TopicSubscriber<?>> list = topicSubscribers.computeIfAbsent(topic, k -> new CopyOnWriteArrayList<>());
        if (subscriber != null && !list.contains(subscriber)) {
            list.add(subscriber);
        }
    }

    public <T> void unsubscribe(Class<T> eventClass, Subscriber<T> subscriber) {
        List<Subscriber<?>> list = classSubscribers.get(eventClass);
        if (list != null) {
            // An emptied list stays in the map.
            list.remove(subscriber);
        }
    }

    public <T> void unsubscribe(String topic, TopicSubscriber<T> subscriber) {
        List<TopicSubscriber<?>> list = topicSubscribers.get(topic);
        if (list != null) {
            list.remove(subscriber);
        }
    }

    /** Gives the event to the subscribers of its class and of the classes it extends. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void publish(Object event) {
        // Null events are dropped.
        if (event == null) {
            return;
        }
        // Order across classes follows the map's iteration, not the order of subscription. An
        // event that matches a class and its superclass reaches both lists.
        for (Map.Entry<Class<?>, List<Subscriber<?>>> entry : classSubscribers.entrySet()) {
            if (entry.getKey().isInstance(event)) {
                // A subscriber that unsubscribes inside onEvent still gets this event, because the
                // loop walks a snapshot.
                for (Subscriber subscriber : entry.getValue()) {
                    subscriber.onEvent(event);
                }
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void publish(String topic, Object data) {
        // Topics match exactly, with no hierarchy as there is for classes. The data, null
        // included, is passed through as is.
        List<TopicSubscriber<?>> list = topicSubscribers.get(topic);
        if (list != null) {
            for (TopicSubscriber subscriber : list) {
                subscriber.onEvent(topic, data);
            }
        }
    }

    /** Drops every subscriber of every class and topic. */
    public void release() {
        classSubscribers.clear();
        topicSubscribers.clear();
    }
}
