/*
 * Queued-request contract: the auth helper resends or fails each proxy and counts cacheTime down
 * once per tick.
 */
package com.tencent.tme.biz.network.https;

public abstract class ITMESHttpProxy {
    public static final int DEF_CACHE_TIME = 9;
    abstract void onFailedCallback();

    abstract void rePostRequest();

    int cacheTime = DEF_CACHE_TIME;
}
