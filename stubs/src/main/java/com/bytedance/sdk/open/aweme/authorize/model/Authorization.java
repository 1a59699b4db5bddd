package com.bytedance.sdk.open.aweme.authorize.model;

import com.bytedance.sdk.open.aweme.base.BaseResp;

/** Stand-in for the short-video app's open SDK: a sign-in (authorisation) request and its answer. */
public class Authorization {
    public static class Request {
        public String scope;
        public String state;
        public String callerLocalEntry;
    }

    public static class Response extends BaseResp {
        public String authCode;
    }
}
