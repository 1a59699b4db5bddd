package com.bytedance.sdk.open.douyin;

import android.app.Activity;

/**
 * Stand-in for the short-video app's open SDK: makes the handle that talks to the app. No app is
 * signed in: every request is answered "not signed in", unless a test signs an account in.
 */
public final class DouYinOpenApiFactory {
    static DouYinOpenConfig config;
    static String signedInAccount;

    private DouYinOpenApiFactory() {
    }

    public static void setDebuggable(boolean debuggable) {
    }

    public static boolean init(DouYinOpenConfig openConfig) {
        config = openConfig;
        return true;
    }

    public static DouYinOpenApi create(Activity activity) {
        return new DouYinOpenApi(activity);
    }

    /** For a test only: the account signed in to the app (null: nobody). */
    public static void signIn(String account) {
        signedInAccount = account;
    }
}
