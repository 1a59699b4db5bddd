package com.dalvolin.common.callback;

/**
 * Receives an HTTP answer: the request's id, the status code (-1 failed, -2 bad request) and the
 * body text.
 */
public interface ResponseListener {
    void onResponse(int id, int code, String body);
}
