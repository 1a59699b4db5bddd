package com.tencent.mm.opensdk.constants;

/** Stand-in for the chat app's open SDK: the kinds of message the chat app sends back (BaseResp.getType()). */
public final class ConstantsAPI {
    public static final int COMMAND_SENDAUTH = 1;
    /**
     * These three differ from the SDK's values.
     */
    public static final int COMMAND_SHOWMESSAGE_FROM_WX = 2;
    public static final int COMMAND_LAUNCH_FROM_WX = 3;
    public static final int COMMAND_LAUNCH_WX_MINIPROGRAM = 4;

    private ConstantsAPI() {
    }
}
