package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/** Stand-in for the chat app's open SDK: the chat app launched the game. */
public class LaunchFromWX {
    public static class Req extends BaseReq {
    }
}
