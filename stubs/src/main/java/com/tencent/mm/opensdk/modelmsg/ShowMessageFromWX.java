package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/** Stand-in for the chat app's open SDK: the chat app asks the game to show a message of it. */
public class ShowMessageFromWX {
    public static class Req extends BaseReq {
    }
}
