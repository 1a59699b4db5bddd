package com.tencent.tme.notification;

/**
 * Subscriber listens for messages on a certain type of data.
 *
 * @param <T> The type of data the subscriber will listen for
 */
public interface Subscriber<T> {
    /**
     * Method invoked when an event on a topic occurred.
     * @param event  Event on the topic of interest
     */
    void onEvent(T event);
}
