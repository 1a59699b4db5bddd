package com.bytedance.sdk.open.aweme.base;

/** Stand-in for the short-video app's open SDK: the media of a share request. */
public class MediaContent {
    public Object mMediaObject;
}
