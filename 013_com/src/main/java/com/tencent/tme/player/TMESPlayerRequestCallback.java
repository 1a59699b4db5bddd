/*
 * Receives an HTTP response: URL, status code, message and JSON data.
 */
package com.tencent.tme.player;

import org.json.JSONObject;

public interface TMESPlayerRequestCallback {
    void onHttpResponse(String url, int code, String msg, JSONObject data);
}
