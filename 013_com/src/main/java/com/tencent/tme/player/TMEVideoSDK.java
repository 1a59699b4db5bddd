package com.tencent.tme.player;

import android.content.Context;

/**
 * Entry point of the playback SDK; subclasses supply initialisation, context and region.
 */
public abstract class TMEVideoSDK {

    /**
     * 初始化播放SDK
     *
     * @param appId     appId
     * @param appKey    appKey
     * @param extraInfo  扩展信息
     */
    public abstract int initialize(String appId, String appKey, String extraInfo);

    public abstract void setContext(Context context);

    public abstract void setRegion(String cn);

    public abstract void unInitialize();

    public abstract String version();

    public abstract String name();
}
