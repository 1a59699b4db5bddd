package com.dalvolin.common.net;

/**
 * One request header.
 */
public final class HttpHeader {
    public final String key;
    public final String value;

    public HttpHeader(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
