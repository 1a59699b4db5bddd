package com.kwai.opensdk.sdk.model.postshare;

import java.util.ArrayList;

/** Stand-in for the second short-video platform's share SDK: the media of a post. */
public class PostShareMediaInfo {
    public ArrayList<String> mMultiMediaAssets;
    public String mTag;
    public boolean mDisableFallback;
}
