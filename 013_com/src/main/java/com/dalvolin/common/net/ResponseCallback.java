package com.dalvolin.common.net;

/**
 * The outcome of an HttpHelper request, on the main thread.
 */
public interface ResponseCallback {
    void onSuccess(HttpConnection.HttpResponse response);

    void onFailure();
}
