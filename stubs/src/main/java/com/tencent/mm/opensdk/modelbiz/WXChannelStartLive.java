package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/** Stand-in for the chat app's open SDK: the request to start a live stream in the chat app's channel. */
public class WXChannelStartLive {
    public static class Req extends BaseReq {
        public String liveJsonInfo;
        public String openId;
    }
}
