package com.syrotro.gcloud.msdk.pelronix.login;

import com.syrotro.gcloud.msdk.api.MSDKBaseParams;
import com.syrotro.gcloud.msdk.api.login.MSDKLoginParams;
import com.syrotro.gcloud.msdk.api.login.MSDKLoginRet;
import com.syrotro.gcloud.msdk.core.login.AutoLoginInterface;
import com.syrotro.gcloud.msdk.core.login.LoginInterface;
import com.syrotro.gcloud.msdk.pelronix.core.tools.IT;

/**
 * Stand-in for the chat app channel's login plugin (the sign-in service). Nobody is signed in:
 * login and autoLogin answer {@link #RET_NOT_SIGNED_IN}, unless a test or the README's start has
 * called {@link #signIn}. Every answer goes to the call's observer as an MSDKLoginRet.
 */
public class WeChatLogin implements LoginInterface, AutoLoginInterface {
    public static final String CHANNEL = "WeChat";
    /** The user did not sign in. */
    public static final int RET_NOT_SIGNED_IN = 2;

    private static String openID;
    private static String token;

    public WeChatLogin(String seqID) {
    }

    /** For tests and the start's steps: the account the chat app signs in as from now on. */
    public static synchronized void signIn(String openID, String token) {
        WeChatLogin.openID = openID;
        WeChatLogin.token = token;
    }

    /** The signed-in openid, or null. */
    public static synchronized String signedInOpenID() {
        return openID;
    }

    public static synchronized String signedInToken() {
        return token;
    }

    @Override
    public void login(MSDKLoginParams params) {
        answer(params);
    }

    @Override
    public void autoLogin(MSDKLoginParams params) {
        answer(params);
    }

    @Override
    public void logout(MSDKBaseParams params) {
        signIn(null, null);
        IT.onPluginRetCallback(params.observerID, new MSDKLoginRet(params.methodNameID, 0), params.seqID);
    }

    private static synchronized void answer(MSDKBaseParams params) {
        MSDKLoginRet ret;
        if (openID == null) {
            ret = new MSDKLoginRet(params.methodNameID, RET_NOT_SIGNED_IN, "not signed in", 0, "");
        } else {
            ret = new MSDKLoginRet(params.methodNameID, 0);
            ret.openID = openID;
            ret.token = token;
        }
        ret.channel = CHANNEL;
        ret.seqID = params.seqID;
        IT.onPluginRetCallback(params.observerID, ret, params.seqID);
    }
}
