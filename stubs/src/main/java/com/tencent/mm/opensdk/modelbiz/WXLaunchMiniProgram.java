package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/** Stand-in for the chat app's open SDK: the answer of a mini program the game launched. */
public class WXLaunchMiniProgram {
    /** Opens a mini program: its user name, the page's path, its release kind (0 the released one). */
    public static class Req extends BaseReq {
        public String userName;
        public String path;
        public int miniprogramType;
    }

    public static class Resp extends BaseResp {
        /** The data the mini program hands back. */
        public String extMsg;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM;
        }
    }
}
