package com.tencent.tme.biz.network.model;

import com.tencent.tme.net.base.Message;

/**
 * The answer to a request, decoded from the long connection.
 */
public class RspNotice {
    /**
     * The decoded answer is stored as passed; null is not rejected.
     */
    public final Message message;

    public RspNotice(Message message) {
        this.message = message;
    }
}
