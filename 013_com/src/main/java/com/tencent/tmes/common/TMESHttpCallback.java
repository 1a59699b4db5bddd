/*
 * Single completion callback; in TMESHttpClient, throwable is null on success.
 */
package com.tencent.tmes.common;

import java.util.Map;

public interface TMESHttpCallback {

    void onResponse(int statusCode, Map<String, String> headers, byte[] body, Throwable throwable);
}
