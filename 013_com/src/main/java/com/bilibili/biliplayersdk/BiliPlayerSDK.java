package com.bilibili.biliplayersdk;

/**
 * The player SDK's registration: the app key and secret that every player signs its requests
 * with, and the SDK's own version.
 */
public final class BiliPlayerSDK {
    public static final BiliPlayerSDK INSTANCE = new BiliPlayerSDK();

    private static final int VERSION_CODE = 1;
    private static final String VERSION_NAME = "1.0.0";

    private static volatile String appKey;
    private static volatile String secret;

    private BiliPlayerSDK() {
    }

    /** Registers the app; players created afterwards sign their requests with it. */
    public static void register(String appKey, String secret) {
        BiliPlayerSDK.appKey = appKey;
        BiliPlayerSDK.secret = secret;
    }

    public final String getAppKey() {
        return appKey;
    }

    public final String getSecret() {
        return secret;
    }

    public static int getVersionCode() {
        return VERSION_CODE;
    }

    public static String getVersionName() {
        return VERSION_NAME;
    }
}
