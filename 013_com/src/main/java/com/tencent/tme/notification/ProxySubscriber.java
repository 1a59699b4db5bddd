package com.tencent.tme.notification;

/**
 * ProxySubscriber can be used to perform forwarding from one subscriber to another.
 */
public interface ProxySubscriber {

    /**
     * Tells what kind of Reference to hold to the proxied Subscriber.
     */
    ReferenceStrength getReferenceStrength();

    /**
     * Returns the subscriber that this proxy forwards to.
     */
    Object getProxiedSubscriber();

    /**
     * Called when the proxy has been unsubscribed.
     */
    void proxyUnsubscribed();
}
