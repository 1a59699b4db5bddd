package com.kwai.auth;

import android.app.Activity;
import android.content.Context;

import com.kwai.auth.common.InternalResponse;
import com.kwai.auth.login.kwailogin.KwaiAuthRequest;

/**
 * Stand-in for the short-video app (second platform)'s sign-in SDK. Nobody is signed in to the
 * app: every sign-in fails "not signed in", unless a test signs an account in.
 */
public class KwaiAuthAPI {
    public static final int NOT_SIGNED_IN = -1001;
    private static KwaiAuthAPI instance;
    private static String signedInAccount;

    public static void init(Context context) {
        instance = new KwaiAuthAPI();
    }

    public static KwaiAuthAPI getInstance() {
        return instance;
    }

    /** For a test only: the account signed in to the app (null: nobody). */
    public static void signIn(String account) {
        signedInAccount = account;
    }

    public void sendRequest(Activity activity, KwaiAuthRequest request, ILoginListener listener) {
        if (signedInAccount == null) {
            listener.onFailed(request.state, NOT_SIGNED_IN, "not signed in");
        } else {
            listener.onSuccess(new InternalResponse(signedInAccount + "-" + request.state));
        }
    }
}
