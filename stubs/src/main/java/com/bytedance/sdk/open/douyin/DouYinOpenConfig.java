package com.bytedance.sdk.open.douyin;

/** Stand-in for the short-video app's open SDK: the app's client key. */
public class DouYinOpenConfig {
    public final String clientKey;

    public DouYinOpenConfig(String clientKey) {
        this.clientKey = clientKey;
    }
}
