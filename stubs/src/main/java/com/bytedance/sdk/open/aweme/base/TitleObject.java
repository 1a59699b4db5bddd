package com.bytedance.sdk.open.aweme.base;

/** Stand-in for the short-video app's open SDK: the title of a share. */
public class TitleObject {
    public String title;
    public String shortTitle;
}
