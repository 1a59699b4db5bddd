package com.bytedance.sdk.open.aweme.share;

import com.bytedance.sdk.open.aweme.base.BaseResp;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.MicroAppInfo;
import com.bytedance.sdk.open.aweme.base.ShareParam;

import java.util.ArrayList;

/** Stand-in for the short-video app's open SDK: a share request and its answer. */
public class Share {
    public static class Request {
        public String mState;
        public String callerLocalEntry;
        public MediaContent mMediaContent;
        public MicroAppInfo mMicroAppInfo;
        public ArrayList<String> mHashTagList;
        public boolean newShare;
        public boolean shareToPublish;
        public ShareParam shareParam;
    }

    public static class Response extends BaseResp {
    }
}
