/*
 * Asynchronous post and get report through TMESHttpCallback, while getSync blocks and returns a
 * TMESResponse.
 */
package com.tencent.tmes.common;

import android.content.Context;

public interface ITMESHttpClient {
    void release();

    void setMaxRetries(int retries);

    void post(Context context, String url, byte[] body, TMESHttpCallback callback);

    void get(Context context, String url, TMESHttpCallback callback);

    TMESResponse getSync(Context context, String url);
}
