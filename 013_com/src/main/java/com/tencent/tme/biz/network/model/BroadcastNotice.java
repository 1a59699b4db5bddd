package com.tencent.tme.biz.network.model;

import com.tencent.tme.net.base.Message;

/**
 * A message that the server pushes unasked (sequence number 0).
 */
public class BroadcastNotice {
    /**
     * The Message is stored as passed and shared with whoever built the notice; null is not
     * rejected.
     */
    public final Message message;

    public BroadcastNotice(Message message) {
        this.message = message;
    }
}
