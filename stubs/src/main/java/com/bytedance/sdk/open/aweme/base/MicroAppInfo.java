package com.bytedance.sdk.open.aweme.base;

/** Stand-in for the short-video app's open SDK: the mini-app card attached to a share. */
public class MicroAppInfo {
    public String appId;
    public String appUrl;
    public String appTitle;
    public String description;

}
