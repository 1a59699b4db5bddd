package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/** Stand-in for the chat app's open SDK: the authorisation request. */
public class SendAuth {
    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    /** The chat app's answer to the authorisation request: the code that stands for the user's consent. */
    public static class Resp extends com.tencent.mm.opensdk.modelbase.BaseResp {
        /**
         * The SDK's answer also carries state.
         */
        public String code;

        @Override
        public int getType() {
            return com.tencent.mm.opensdk.constants.ConstantsAPI.COMMAND_SENDAUTH;
        }
    }
}
