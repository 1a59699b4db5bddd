package com.syrotro.gcloud.msdk.api.login;

import com.syrotro.gcloud.msdk.pelronix.login.WeChatLogin;

/**
 * Stand-in for the login module of the MSDK native library. Its login state is the sign-in
 * service's (the chat app channel's login plugin stand-in): nobody is signed in unless a test
 * signed in there.
 */
public class MSDKLogin {

    /** The current login: retCode 0 with the account when signed in, else WeChatLogin.RET_NOT_SIGNED_IN. */
    public static MSDKLoginRet getLoginRet() {
        String openID = WeChatLogin.signedInOpenID();
        if (openID == null) {
            return new MSDKLoginRet(0, WeChatLogin.RET_NOT_SIGNED_IN, "not signed in", 0, "");
        }
        MSDKLoginRet ret = new MSDKLoginRet(0, 0);
        ret.openID = openID;
        ret.token = WeChatLogin.signedInToken();
        ret.channel = WeChatLogin.CHANNEL;
        return ret;
    }
}
