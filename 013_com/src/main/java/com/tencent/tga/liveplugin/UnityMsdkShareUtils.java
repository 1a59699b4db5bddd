/*
 * Dispatches share and app-launch requests that arrive as JSON strings. doShare reads the integer
 * share_type, and each branch pulls fields such as title, summary, url, icon, coverPath or
 * videoPath into an MSDKFriendReqInfo built by getLinkReqInfo, getImageReqInfo or getVideoReqInfo.
 * The request then goes to MSDKFriend with the WeChat or QQ channel. Types 13 and 14 skip MSDK and
 * open the QQ or WeChat app through the package manager of the shared application context in
 * ConstKt. All methods are static and keep no state between calls.
 */
package com.tencent.tga.liveplugin;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.syrotro.gcloud.msdk.api.friend.MSDKFriend;
import com.syrotro.gcloud.msdk.api.friend.MSDKFriendReqInfo;
import com.tencent.tga.cod.common.ConstKt;
import com.tencent.tme.log.TMELog;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityMsdkShareUtils {
    /**
     * Values of the share_type JSON field read by doShare. Odd values from 1 to 11 end in
     * MSDKFriend.sendMessage and even values from 2 to 12 end in MSDKFriend.share. For example, 3
     * sends a link to QQ with sendMessage, while 4 passes the same kind of request to share on the
     * same QQ channel.
     */
    public static final int TYPE_SHARE_LINK_TO_WECHAT = 1;
    public static final int TYPE_SHART_LINKTO_WECHAT_FRIEND = 2;
    public static final int TYPE_SHARE_LINK_TO_QQ = 3;
    public static final int TYPE_SHARE_LINK_TO_QZONE = 4;
    public static final int TYPE_SHARE_IMAGE_TO_WECHAT = 5;
    public static final int TYPE_SHART_IMAGE_WECHAT_FRIEND = 6;
    public static final int TYPE_SHARE_IMAGE_TO_QQ = 7;
    public static final int TYPE_SHARE_IMAGE_TO_QZONE = 8;
    public static final int TYPE_SHARE_VIDEO_TO_WECHAT = 9;
    public static final int TYPE_SHARE_VIDEO_TO_FRIEND = 10;
    public static final int TYPE_SHARE_VIDEO_TO_QQ = 11;
    public static final int TYPE_SHARE_VIDEO_TO_QZONE = 12;
    public static final int TYPE_CALL_QQ = 13;
    public static final int TYPE_CALL_WECHAT = 14;

    /**
     * Channel names passed as the second argument to every MSDKFriend call; the QQ and QZone types
     * both use CHANNEL_QQ and differ only in sendMessage versus share.
     */
    public static final String CHANNEL_WECHAT = "WeChat";
    public static final String CHANNEL_QQ = "QQ";
    private static String TAG = "UnityMsdkShareUtils";

    /**
     * Parses param and routes on share_type; the byte array is not read. A missing share_type
     * gives 0 from optInt, and any value outside 1 to 14 matches no case, so nothing is sent.
     * Malformed JSON is caught and only printed, so the caller gets no failure signal.
     */
    public static void doShare(String param, byte[] _bytes) {
        try {
            TMELog.d(TAG, "doShare");
            JSONObject jsonObject = new JSONObject(param);
            int type = jsonObject.optInt("share_type");
            switch (type) {
                case TYPE_SHARE_LINK_TO_WECHAT:

                    handleSendLinkToWechat(jsonObject);
                    break;
                case TYPE_SHART_LINKTO_WECHAT_FRIEND:
                    handleSendLinkToWechatFriend(jsonObject);
                    break;
                case TYPE_SHARE_LINK_TO_QQ:
                    handleSendLinkToQQ(jsonObject);
                    break;
                case TYPE_SHARE_LINK_TO_QZONE:
                    handleSendLinkToQZone(jsonObject);
                    break;
                case TYPE_SHARE_IMAGE_TO_WECHAT:
                    handleSendImageToWechat(jsonObject);
                    break;
                case TYPE_SHART_IMAGE_WECHAT_FRIEND:
                    handleSendImageToWechatFriend(jsonObject);
                    break;
                case TYPE_SHARE_IMAGE_TO_QQ:
                    handleSendImageToQQ(jsonObject);
                    break;
                case TYPE_SHARE_IMAGE_TO_QZONE:
                    handleSendImageToQZone(jsonObject);
                    break;
                case TYPE_SHARE_VIDEO_TO_WECHAT:
                    handleSendVideoToWechat(jsonObject);
                    break;
                case TYPE_SHARE_VIDEO_TO_FRIEND:
                    handleSendVideoToWechatFriend(jsonObject);
                    break;
                case TYPE_SHARE_VIDEO_TO_QQ:
                    handleSendVideoToQQ(jsonObject);
                    break;
                case TYPE_SHARE_VIDEO_TO_QZONE:
                    handleSendVideoToQZone(jsonObject);
                    break;
                case TYPE_CALL_QQ:
                    callQQ();
                    break;
                case TYPE_CALL_WECHAT:
                    callWeChat();
                    break;


            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void callQQ() {
        callWGOpenUrl("com.tencent.mobileqq");
    }

    private static void callWeChat() {
        callWGOpenUrl("com.tencent.mm");
    }

    /**
     * Opens the app with the given package name through the launch intent from the package
     * manager. Nothing happens while ConstKt.sApplicationContext is still null. Any exception from
     * resolving or starting the launch, such as when the app is not installed, is caught and
     * printed, so the caller sees no error.
     */
    private static void callWGOpenUrl(String packageName) {
        try {
            if (ConstKt.sApplicationContext != null) {

                PackageManager packageManager = ConstKt.sApplicationContext.getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage(packageName);
                ConstKt.sApplicationContext.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void handleSendVideoToWechat(JSONObject jsonObject) {
        TMELog.e(TAG, "handleSendVideoToWechat");
        MSDKFriendReqInfo msdkFriendReqInfo = getVideoReqInfo(jsonObject);
        MSDKFriend.sendMessage(msdkFriendReqInfo, CHANNEL_WECHAT);
    }

    private static void handleSendVideoToWechatFriend(JSONObject jsonObject) {
        TMELog.e(TAG, "handleSendVideoToWechatFriend");
        MSDKFriendReqInfo msdkFriendReqInfo = getVideoReqInfo(jsonObject);
        MSDKFriend.share(msdkFriendReqInfo, CHANNEL_WECHAT);
    }

    private static void handleSendVideoToQQ(JSONObject jsonObject) {
        TMELog.e(TAG, "handleSendVideoToQZone");
        MSDKFriendReqInfo msdkFriendReqInfo = getVideoReqInfo(jsonObject);
        MSDKFriend.sendMessage(msdkFriendReqInfo, CHANNEL_QQ);
    }

    private static void handleSendVideoToQZone(JSONObject jsonObject) {
        TMELog.e(TAG, "handleSendVideoToQZone");
        MSDKFriendReqInfo msdkFriendReqInfo = getVideoReqInfo(jsonObject);
        MSDKFriend.share(msdkFriendReqInfo, CHANNEL_QQ);
    }

    /**
     * Builds a video request: summary becomes desc, coverPath goes to imagePath as the cover, and
     * videoPath goes to mediaPath. Missing keys come back from optString as empty strings rather
     * than null, so these request fields are never null.
     */
    private static MSDKFriendReqInfo getVideoReqInfo(JSONObject jsonObject) {
        String title = jsonObject.optString("title");
        String desc = jsonObject.optString("summary");
        String cover_path = jsonObject.optString("coverPath");
        String video_path = jsonObject.optString("videoPath");
        MSDKFriendReqInfo longerGcloudShareInfo = new MSDKFriendReqInfo();
        // video share type
        longerGcloudShareInfo.type = 10005;
        longerGcloudShareInfo.title = title;
        longerGcloudShareInfo.desc = desc;
        longerGcloudShareInfo.imagePath = cover_path;
        longerGcloudShareInfo.mediaPath = video_path;
        return longerGcloudShareInfo;
    }


    /**
     * Each image handler reads only the url field and passes it to the matching SendImageTo
     * method; title and summary are ignored for images.
     */
    private static void handleSendImageToQQ(JSONObject jsonObject) {
        TMELog.e(TAG, "handleSendImageToQQ");
        String cover_url = jsonObject.optString("url");
        SendImageToQQ(cover_url);
    }

    private static void handleSendImageToQZone(JSONObject jsonObject) {
        TMELog.e(TAG, "handleSendImageToQZone");
        String cover_url = jsonObject.optString("url");
        SendImageToQZone(cover_url);
    }

    private static void handleSendImageToWechat(JSONObject jsonObject) {
        TMELog.e(TAG, "handleSendToWechat");
        String cover_url = jsonObject.optString("url");
        SendImageToWechat(cover_url);
    }

    private static void handleSendImageToWechatFriend(JSONObject jsonObject) {
        TMELog.e(TAG, "handleSendImageToWechatFriend");
        String cover_url = jsonObject.optString("url");
        SendImageToWechatFriend(cover_url);
    }

    /**
     * The four link handlers read the same four fields (title, summary, url and icon) and differ
     * only in which SendLinkTo method they call; each maps summary onto the request's desc.
     */
    private static void handleSendLinkToQQ(JSONObject jsonObject) {
        TMELog.e(TAG, "handleSendToQQ");
        String title = jsonObject.optString("title");
        String desc = jsonObject.optString("summary");
        String targetUrl = jsonObject.optString("url");
        String icon_url = jsonObject.optString("icon");

        SendLinkToQQ(title, desc, targetUrl, icon_url);
    }

    private static void handleSendLinkToQZone(JSONObject jsonObject) {
        TMELog.e(TAG, "handleSendToQZone");
        String title = jsonObject.optString("title");
        String desc = jsonObject.optString("summary");
        String targetUrl = jsonObject.optString("url");
        String icon_url = jsonObject.optString("icon");
        SendLinkToQZone(title, desc, targetUrl, icon_url);
    }

    private static void handleSendLinkToWechat(JSONObject jsonObject) {
        TMELog.e(TAG, "handleSendToWechat");
        String title = jsonObject.optString("title");
        String desc = jsonObject.optString("summary");
        String targetUrl = jsonObject.optString("url");
        String icon_url = jsonObject.optString("icon");
        SendLinkToWechat(title, desc, targetUrl, icon_url);
    }

    private static void handleSendLinkToWechatFriend(JSONObject jsonObject) {
        TMELog.e(TAG, "handleSendToWechatFriend");
        String title = jsonObject.optString("title");
        String desc = jsonObject.optString("summary");
        String targetUrl = jsonObject.optString("url");
        String icon_url = jsonObject.optString("icon");
        SendLinkToWechatFriend(title, desc, targetUrl, icon_url);
    }

    /**
     * Each SendLinkTo method builds its request through getLinkReqInfo, passing thumbUrl as the
     * third argument and targetUrl as the fourth. It then picks sendMessage or share and a
     * channel.
     */
    private static void SendLinkToQQ(String title, String desc, String targetUrl, String thumbUrl) {
        MSDKFriendReqInfo msdkFriendReqInfo = getLinkReqInfo(title, desc, thumbUrl, targetUrl);
        MSDKFriend.sendMessage(msdkFriendReqInfo, CHANNEL_QQ);
    }

    private static void SendLinkToQZone(String title, String desc, String targetUrl, String thumbUrl) {
        MSDKFriendReqInfo msdkFriendReqInfo = getLinkReqInfo(title, desc, thumbUrl, targetUrl);
        MSDKFriend.share(msdkFriendReqInfo, CHANNEL_QQ);
    }


    private static void SendLinkToWechat(String title, String desc, String targetUrl, String thumbUrl) {
        MSDKFriendReqInfo msdkFriendReqInfo = getLinkReqInfo(title, desc, thumbUrl, targetUrl);
        MSDKFriend.sendMessage(msdkFriendReqInfo, CHANNEL_WECHAT);
    }

    private static void SendLinkToWechatFriend(String title, String desc, String targetUrl, String thumbUrl) {
        MSDKFriendReqInfo msdkFriendReqInfo = getLinkReqInfo(title, desc, thumbUrl, targetUrl);
        MSDKFriend.share(msdkFriendReqInfo, CHANNEL_WECHAT);
    }


    /**
     * The SendImageTo methods mirror the link ones: QQ and Wechat go through sendMessage, while
     * QZone and WechatFriend go through share.
     */
    private static void SendImageToQQ(String url) {
        MSDKFriendReqInfo msdkFriendReqInfo = getImageReqInfo(url);
        MSDKFriend.sendMessage(msdkFriendReqInfo, CHANNEL_QQ);
    }

    private static void SendImageToQZone(String url) {
        MSDKFriendReqInfo msdkFriendReqInfo = getImageReqInfo(url);
        MSDKFriend.share(msdkFriendReqInfo, CHANNEL_QQ);
    }


    private static void SendImageToWechat(String url) {
        MSDKFriendReqInfo msdkFriendReqInfo = getImageReqInfo(url);
        MSDKFriend.sendMessage(msdkFriendReqInfo, CHANNEL_WECHAT);
    }

    private static void SendImageToWechatFriend(String url) {
        MSDKFriendReqInfo msdkFriendReqInfo = getImageReqInfo(url);
        MSDKFriend.share(msdkFriendReqInfo, CHANNEL_WECHAT);
    }

    /**
     * Fills a fresh request with title and desc under the link type code, storing the third
     * argument as link and the fourth as thumbPath.
     */
    private static MSDKFriendReqInfo getLinkReqInfo(String title, String desc, String targetUrl, String thumbUrl) {
        MSDKFriendReqInfo longerGcloudShareInfo = new MSDKFriendReqInfo();
        longerGcloudShareInfo.title = title;
        longerGcloudShareInfo.desc = desc;
        // link share type
        longerGcloudShareInfo.type = 10001;
        longerGcloudShareInfo.link = targetUrl;
        longerGcloudShareInfo.thumbPath = thumbUrl;
        return longerGcloudShareInfo;
    }

    /**
     * The single url serves as both thumbPath and imagePath, so an image share needs only that one
     * field from the JSON.
     */
    private static MSDKFriendReqInfo getImageReqInfo(String url) {
        MSDKFriendReqInfo longerGcloudShareInfo = new MSDKFriendReqInfo();
        // image share type
        longerGcloudShareInfo.type = 10002;
        longerGcloudShareInfo.thumbPath = url;
        longerGcloudShareInfo.imagePath = url;
        return longerGcloudShareInfo;
    }
}
