package com.bytedance.sdk.open.aweme.base;

/** Stand-in for the short-video app's open SDK: extra share parameters. */
public class ShareParam {
    public TitleObject titleObject;
}
