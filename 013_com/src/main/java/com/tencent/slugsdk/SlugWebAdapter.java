/*
 * Opens an in-game community page from a game activity in either a mini-program screen or a web
 * screen, and holds the static settings that page needs. Callers first run one of the
 * initSlugSDKConfig overloads, which set the shared static flags, video values and optional extra
 * keys. The openIngameCommunityByUrl overloads then pack their arguments into a request object and
 * hand it to doOpenIngameCommunityByUrl. That method checks the request, asks whichever MSDK
 * variant is present, through reflection, for an encoded url and the login openid and platform,
 * and starts the chosen activity with everything as intent extras. Every public method catches and
 * logs its own exceptions instead of throwing.
 */
package com.tencent.slugsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.slugsdk.config.SlugConfigService;
import com.tencent.slugsdk.minprogram.SlugMiniProgramActivity;
import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * All state is static, so every page opened later in the process uses the values from the most
 * recent init call that got past its checks.
 */
public class SlugWebAdapter {

    private static final String TAG = "SlugWebAdapter";
    /**
     * Set by each init overload that passes its checks and never reset; doOpenIngameCommunityByUrl
     * refuses to open a page while it is false.
     */
    private static boolean initedService = false; //是否初始化了AppService

    /**
     * True only after the four-argument init received a non-empty appKey and stdFrom; it decides
     * whether the three video extras are sent.
     */
    private static boolean initedVideoParams = false; //是否初始化了腾讯视频视频参数

    private static String videoAppKey = null;
    /**
     * Stays 0 until the four-argument init succeeds.
     */
    private static int videoPlatForm;
    private static String videoStdFrom = null;

    /**
     * Filled only from configJson in the five-argument init, and forwarded as an extra only when
     * non-empty.
     */
    private static String qImei = null;

    /**
     * Both come from configJson; the pair is forwarded only when bliAppKey is non-empty, so
     * bliAppSecret can still be sent as an empty string.
     */
    private static String bliAppKey = null;
    private static String bliAppSecret = null;

    /**
     * Minimal entry: className, webviewBackground, gameObjectName and methodName go out as null
     * and finishShouldSendMsgToGame as false.
     */
    public static void openIngameCommunityByUrl(Activity activity, String fromUrl, int supportedOrientations, String qqAppid, String wxAppid) {
        try {
            SlugLog.i(TAG, "openIngameCommunityByUrl simple");
            openIngameCommunityByUrl(activity, fromUrl, supportedOrientations, qqAppid, wxAppid, null, false, null);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Fills every request field except gameObjectName and methodName, which stay null.
     */
    public static void openIngameCommunityByUrl(Activity activity, String fromUrl, int supportedOrientations, String qqAppid, String wxAppid, String className, boolean finishShouldSendMsgToGame, String webviewBackground) {
        try {
            SlugLog.i(TAG, "start openIngameCommunityByUrl normal");
            SlugWebAdapter.SlugOpenIngamePageForMSDKReq commReq = getSlugOpenIngamePageForMSDKReq();
            commReq.activity = activity;
            commReq.supportedOrientations = supportedOrientations;
            commReq.qqAppid = qqAppid;
            commReq.wxAppid = wxAppid;
            commReq.className = className;
            commReq.finishShouldSendMsgToGame = finishShouldSendMsgToGame;
            commReq.webviewBackground = webviewBackground;
            commReq.fromUrl = fromUrl;

            doOpenIngameCommunityByUrl(commReq);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Full form that fills every request field.
     */
    public static void openIngameCommunityByUrl(Activity activity, String fromUrl, int supportedOrientations, String qqAppid, String wxAppid,
                                       String className, boolean finishShouldSendMsgToGame, String webviewBackground,
                                       String gameObjectName, String methodName) {
        try {
            SlugWebAdapter.SlugOpenIngamePageForMSDKReq commReq = getSlugOpenIngamePageForMSDKReq();
            commReq.activity = activity;
            commReq.supportedOrientations = supportedOrientations;
            commReq.qqAppid = qqAppid;
            commReq.wxAppid = wxAppid;
            commReq.className = className;
            commReq.finishShouldSendMsgToGame = finishShouldSendMsgToGame;
            commReq.webviewBackground = webviewBackground;
            commReq.gameObjectName = gameObjectName;
            commReq.methodName = methodName;
            commReq.fromUrl = fromUrl;

            doOpenIngameCommunityByUrl(commReq);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Like the ten-argument form but without className and finishShouldSendMsgToGame, which keep
     * null and false; note the argument order differs, with webviewBackground last.
     */
    public static void openIngameCommunityByUrl(Activity activity, String fromUrl, int supportedOrientations, String qqAppid, String wxAppid,
                                    String gameObjectName, String methodName, String webviewBackground) {
        try {
            SlugLog.i(TAG, "start openIngameCommunityByUrl unity");
            SlugWebAdapter.SlugOpenIngamePageForMSDKReq commReq = getSlugOpenIngamePageForMSDKReq();
            commReq.activity = activity;
            commReq.supportedOrientations = supportedOrientations;
            commReq.qqAppid = qqAppid;
            commReq.wxAppid = wxAppid;
            commReq.webviewBackground = webviewBackground;
            commReq.gameObjectName = gameObjectName;
            commReq.methodName = methodName;
            commReq.fromUrl = fromUrl;

            doOpenIngameCommunityByUrl(commReq);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Exceptions thrown here, for example from parsing or startActivity, reach the calling public
     * overload's catch and are only logged.
     */
    private static void doOpenIngameCommunityByUrl(SlugOpenIngamePageForMSDKReq commReq) {

        SlugLog.i(TAG, "start openIngameCommunityByUrl, url:" + commReq.fromUrl + ";supportedOrientations:" + commReq.supportedOrientations
                + ";qqAppid:" + commReq.qqAppid + ";wxAppid:" + commReq.wxAppid + ";className:" + commReq.className
                + ";finishShouldSendMsgToGame:" + commReq.finishShouldSendMsgToGame + ";webviewBackground:" + commReq.webviewBackground
                + ";gameObjectName:" + commReq.gameObjectName + ";methodName:" + commReq.methodName);

        // Each check logs and returns, so an empty url or either empty app id opens nothing and
        // the caller gets no signal.
        if(SlugUtil.strIsEmpty(commReq.fromUrl)) {
            SlugLog.e(TAG, "url is empty");
            return;
        }
        if(SlugUtil.strIsEmpty(commReq.qqAppid)) {
            SlugLog.e(TAG, "qqAppid is empty");
            return;
        }
        if(SlugUtil.strIsEmpty(commReq.wxAppid)) {
            SlugLog.e(TAG, "wxAppid is empty");
            return;
        }

        SlugLog.i(TAG, "initedService：" + initedService);
        // initedService must be set. The one-argument initSlugSDKConfig sets only initedService,
        // so after calling only that overload the page opens without video params.
        if(!initedService) {

            SlugLog.e(TAG, "initSlugSDKConfig should be execute first");
            return;
        }

        // Missing video params only log; the page still opens, just without the video extras.
        if (!initedVideoParams) {
            SlugLog.e(TAG, "USE_VIDEO_SDK should init video params");
        }

        String url = commReq.fromUrl;
        url = url.replace(":////","://");

        // Defaults sent when no MSDK variant yields login info: an empty openid and platform 0.
        String openid = "";
        int platform = 0; //1:wechat。2:qq

        // Parsed before encoding, so the mini-program choice and initFumoParams both come from the
        // caller's url, not the encoded one; e.g. authority "game" picks the mini program, "a.b"
        // the web view.
        Uri  uri = Uri.parse(url);
        // an authority without a dot marks a mini program page
        boolean isMiniProgramUrl = uri.getAuthority().indexOf(".") == -1;

        // Stays empty when the url has no query; otherwise the raw, still-encoded query is
        // forwarded as openPageInitParams.
        String initFumoParams = "";
        if(SlugUtil.strNotEmpty(uri.getEncodedQuery())) {
            initFumoParams = uri.getEncodedQuery();
        }

        // each MSDK variant encodes the original url; the last successful result is kept
        String encodeUrl = null;
        try {
            SlugLog.i(TAG, "start msdk WGPlatform");
            // Order of attempts: MSDK v3 (com.tencent.msdk), then v5 (com.tencent.gcloud), then v5
            // PIX (com.syrotro.gcloud). A failure at any step, including after encoding, moves on to
            // the next variant.
            Class WGPlatform = Class.forName("com.tencent.msdk.api.WGPlatform");

            // Static method, so it is invoked with a null receiver on the slash-fixed url.
            Method encodeUrlM = WGPlatform.getDeclaredMethod("WGGetEncodeUrl",String.class);
            encodeUrl = (String) encodeUrlM.invoke(null,url);

            SlugLog.i(TAG, "get msdk info v3");
            // The v3 API fills a caller-made LoginRet in place, so a fresh instance is created,
            // passed in, then read through its public fields via getField.
            Class loginRetClass = Class.forName("com.tencent.msdk.api.LoginRet");
            Object loginRet = loginRetClass.newInstance();
            Method loginRecordM = WGPlatform.getDeclaredMethod("WGGetLoginRecord",loginRetClass);
            loginRecordM.invoke(null,loginRet);

            Field openIDF = loginRetClass.getField("open_id");
            Field platformF = loginRetClass.getField("platform");
            openid = (String) openIDF.get(loginRet);
            SlugLog.i(TAG, "loginRet.open_id:" + openid);

            // Unboxing cast: v3 already stores the numeric platform, whereas the later branches
            // map a channel name.
            platform = (Integer) platformF.get(loginRet);
            SlugLog.i(TAG, "loginRet.platform:" + platform);
        } catch (Exception e) {
            try {
                SlugLog.i(TAG, "start msdk WGPlatform");
                // Reached on any v3 failure, including the class not being present at all.
                Class WGPlatform = Class.forName("com.tencent.gcloud.msdk.api.webview.MSDKWebView");
                Method encodeUrlM = WGPlatform.getDeclaredMethod("getEncodeUrl",String.class);
                encodeUrl = (String) encodeUrlM.invoke(null, url);

                SlugLog.i(TAG, "get msdk info v5");
                // v5 returns the login result from a static getLoginRet instead of filling an
                // object passed in.
                Class loginClass = Class.forName("com.tencent.gcloud.msdk.api.login.MSDKLogin");
                Method getLoginRetM = loginClass.getDeclaredMethod("getLoginRet");
                Object loginRet = getLoginRetM.invoke(null);
                Class loginRetClass = Class.forName("com.tencent.gcloud.msdk.api.login.MSDKLoginRet");
                // getDeclaredField only finds fields declared on MSDKLoginRet itself, not
                // inherited ones.
                Field openIDF = loginRetClass.getDeclaredField("openID");
                Field channelF = loginRetClass.getDeclaredField("channel");
                openid = (String) openIDF.get(loginRet);
                SlugLog.i(TAG, "loginRet.openID:" + openid);

                String channel = (String) channelF.get(loginRet);
                SlugLog.i(TAG, "loginRet.channel:" + channel);
                // Matching ignores case through toLowerCase: "wechat" gives 1 and "qq" gives 2; a
                // null or other channel leaves platform at 0.
                if (channel != null) {
                    channel = channel.toLowerCase();
                    if (channel.equals("wechat")) {
                        platform = 1;
                    } else if (channel.equals("qq")) {
                        platform = 2;
                    } else {
                        SlugLog.i(TAG, "loginRet platform is " + channel);
                    }
                }
                else {
                    SlugLog.e(TAG, "loginRet.channel is null");
                }

                SlugLog.i(TAG, "loginRet.platform:" + platform);
            } catch (Exception e2) {
                SlugLog.e(TAG, "get v5 encodeUrl error : " + e2.getMessage());
                try {
                    SlugLog.i(TAG, "start get msdk V5 PIX");
                    // Same steps as the v5 branch against the com.syrotro package; if this also
                    // fails, openid and platform keep whatever the earlier branches assigned
                    // before failing.
                    Class WGPlatform = Class.forName("com.syrotro.gcloud.msdk.api.webview.MSDKWebView");
                    Method encodeUrlM = WGPlatform.getDeclaredMethod("getEncodeUrl",String.class);
                    encodeUrl = (String) encodeUrlM.invoke(null, url);

                    SlugLog.i(TAG, "get msdk info v5 PIX");
                    Class loginClass = Class.forName("com.syrotro.gcloud.msdk.api.login.MSDKLogin");
                    Method getLoginRetM = loginClass.getDeclaredMethod("getLoginRet");
                    Object loginRet = getLoginRetM.invoke(null);
                    Class loginRetClass = Class.forName("com.syrotro.gcloud.msdk.api.login.MSDKLoginRet");
                    Field openIDF = loginRetClass.getDeclaredField("openID");
                    Field channelF = loginRetClass.getDeclaredField("channel");
                    openid = (String) openIDF.get(loginRet);
                    SlugLog.i(TAG, "loginRet.openID:" + openid);

                    String channel = (String) channelF.get(loginRet);
                    SlugLog.i(TAG, "loginRet.channel:" + channel);
                    if (channel != null) {
                        channel = channel.toLowerCase();
                        if (channel.equals("wechat")) {
                            platform = 1;
                        } else if (channel.equals("qq")) {
                            platform = 2;
                        } else {
                            SlugLog.i(TAG, "loginRet platform is " + channel);
                        }
                    }
                    else {
                        SlugLog.e(TAG, "loginRet.channel is null");
                    }

                    SlugLog.i(TAG, "loginRet.platform:" + platform);
                } catch (Exception e3) {
                    SlugLog.e(TAG, "get pix v5 error : " + e3.getMessage());
                }
            }
        }


        // Without an encoded result the slash-fixed caller url is used as is.
        if (encodeUrl != null) {
            url = encodeUrl;
        }
        else {
            SlugLog.e(TAG, "encodeUrl is null");
        }

        uri = Uri.parse(url);
        // Query of the url actually sent, forwarded as msdkLoginInfo; Uri gives null when there is
        // no query, so this extra can be null, unlike openPageInitParams.
        String msdkLoginInfoParams = uri.getEncodedQuery();

        Intent intent = new Intent();

        intent.putExtra("supportedOrientations", commReq.supportedOrientations);
        intent.putExtra("qqAppid", commReq.qqAppid);
        intent.putExtra("wxAppid", commReq.wxAppid);
        intent.putExtra("className", commReq.className);
        intent.putExtra("finishShouldSendMsgToGame", commReq.finishShouldSendMsgToGame);
        intent.putExtra("webviewBackground",commReq.webviewBackground);
        intent.putExtra("unityGameObjectName", commReq.gameObjectName);
        intent.putExtra("unityMethodName", commReq.methodName);
        // Always true at this point because of the earlier check.
        intent.putExtra("initedService",initedService);
        intent.putExtra("openid", openid);
        intent.putExtra("platform", platform);
        intent.putExtra("openPageInitParams", initFumoParams);
        intent.putExtra("msdkLoginInfo", msdkLoginInfoParams);
        if (!TextUtils.isEmpty(qImei)) {
            intent.putExtra("qImei", qImei);
        }
        // The video values are set together with initedVideoParams, so they are non-null here.
        if (initedVideoParams) {
            intent.putExtra("videoAppKey",videoAppKey);
            intent.putExtra("videoPlatForm",videoPlatForm);
            intent.putExtra("videoStdFrom",videoStdFrom);
        }

        // Both branches put the same url extra; only the target activity differs.
        if (isMiniProgramUrl) {
            intent.putExtra("url", url);
            intent.setClass(commReq.activity, SlugMiniProgramActivity.class);
            SlugLog.i(TAG,"use miniProgram open page");
        }
        else {
            intent.putExtra("url", url);
            intent.setClass(commReq.activity, SlugWebActivity.class);
            SlugLog.i(TAG,"use webview open page");
        }
        // Set for both targets.
        intent.putExtra("openIngame", true);
        if (!TextUtils.isEmpty(bliAppKey)) {
            intent.putExtra("bliAppKey", bliAppKey);
            intent.putExtra("bliAppSecret", bliAppSecret);
            SlugLog.i(TAG, "use blibli sdk");
        }
        // Launched from the caller's activity, so the new screen joins that activity's task.
        commReq.activity.startActivity(intent);
        // The slide-up enter animation is looked up by name in the host package; getIdentifier
        // returns 0 when the resource is missing, which means no animation.
        if (isMiniProgramUrl) {
            Resources r = commReq.activity.getResources();
            String packageName = commReq.activity.getPackageName();
            commReq.activity.overridePendingTransition(r.getIdentifier("slugsdk_translate_up", "anim", packageName),
                    r.getIdentifier("slugsdk_translate_none", "anim", packageName));
        }
    }

    /**
     * A new request per call, so separate opens never share request fields.
     */
    private static SlugWebAdapter.SlugOpenIngamePageForMSDKReq getSlugOpenIngamePageForMSDKReq() {
        return new SlugWebAdapter.SlugOpenIngamePageForMSDKReq();
    }

    /**
     * Plain holder; fields an overload does not set keep Java defaults (null, 0, false).
     */
    private static class SlugOpenIngamePageForMSDKReq {
        Activity activity = null;
        int supportedOrientations;
        String qqAppid;
        String wxAppid;
        String className;
        boolean finishShouldSendMsgToGame;
        String webviewBackground;
        String gameObjectName;
        String methodName;
        String fromUrl;
    }

    /**
     * 简单初始化，不支持腾讯视频接入
     */
    public static void initSlugSDKConfig(Context context){

        // Simple setup without video parameters. Pages then open without the video extras in
        // doOpenIngameCommunityByUrl.
        try {
            SlugLog.i(TAG,"initSlugSDKConfig");
            // Set before initService, so it stays true even if initService throws.
            initedService = true;
            SlugConfigService.initService(context);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }


    /**
     * 腾讯视频接入的时候，接入参数
     * @param appKey appKey
     * @param platform platform
     * @param stdFrom stdFrom
     */
    public static void initSlugSDKConfig(Context context, String appKey, int platform, String stdFrom) {
        try {
            SlugLog.i(TAG, "initSlugSDKConfig USE_VIDEO_SDK");
            SlugLog.i(TAG, "start initIngameVideoParams, appkey:" + appKey + ";platform:" + platform
                    + ";stdfrom:" + stdFrom);

            // Returns before any state changes, so initedService is not set either and later opens
            // are refused unless another init succeeded.
            if (SlugUtil.strIsEmpty(appKey) || SlugUtil.strIsEmpty(stdFrom) ) {
                SlugLog.e(TAG, "appkey or stdfrom is null");
                return;
            }

            // Video values and initedService are all set before initService, so a throw from
            // initService leaves them in place.
            initedVideoParams = true;
            videoAppKey = appKey;
            videoPlatForm = platform;
            videoStdFrom = stdFrom;
            initedService = true;
            SlugConfigService.initService(context);
        } catch (Exception e) {
            SlugLog.e(TAG,e);
        }
    }

    /**
     * 腾讯视频接入的时候，接入参数
     * @param appKey appKey
     * @param platform platform
     * @param stdFrom stdFrom
     * @param configJson jsonobject
     */
    public static void initSlugSDKConfig(Context context, String appKey, int platform, String stdFrom, String configJson) {
        try {
            SlugLog.i(TAG, "initSlugSDKConfig USE_VIDEO_SDK");
            // Runs the four-argument init first; configJson is parsed even when that init returned
            // early on empty arguments.
            initSlugSDKConfig(context, appKey, platform, stdFrom);
            if (!TextUtils.isEmpty(configJson)) {
                // Malformed JSON throws in the constructor, before any of the three values change.
                JSONObject info = new JSONObject(configJson);
                // optString yields an empty string for a missing key, which the later isEmpty
                // checks treat as not configured; each non-empty configJson overwrites all three
                // values.
                bliAppKey = info.optString("bliAppKey");
                bliAppSecret = info.optString("bliAppSecret");
                qImei = info.optString("qImei");
            }
        } catch (Exception e) {
            SlugLog.e(TAG,e);
        }
    }

}
