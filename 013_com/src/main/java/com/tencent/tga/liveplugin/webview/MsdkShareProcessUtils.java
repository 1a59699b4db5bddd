/*
 * Builds JSON requests to share links, images or videos to QQ, QZone or WeChat targets, or to open
 * QQ or WeChat, and passes each one as a string to TGAHostFunctions.Companion.callGameCommonFun
 * with code 4 and a null third argument. Each public method creates a fresh JSONObject and sets
 * "share_type". It then either fills the other keys itself or hands the object to one of the two
 * private share overloads, which add their keys and make the host call. Every public method
 * catches any exception and only prints its stack trace, so callers get no sign of failure.
 */
package com.tencent.tga.liveplugin.webview;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.tga.livesdk.host.TGAHostFunctions;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class MsdkShareProcessUtils {

    /**
     * These values are what gets written under "share_type": 1 to 4 for links, 5 to 8 for images,
     * 9 to 12 for video and 13 to 14 for opening an app.
     */
    public static final int TYPE_SHARE_LINK_TO_WECHAT = 1;
    public static final int TYPE_SHARE_LINKTO_WECHAT_FRIEND = 2;
    public static final int TYPE_SHARE_LINK_TO_QQ = 3;
    public static final int TYPE_SHARE_LINK_TO_QZONE = 4;
    public static final int TYPE_SHARE_IMAGE_TO_WECHAT = 5;
    public static final int TYPE_SHARE_IMAGE_WECHAT_FRIEND = 6;
    public static final int TYPE_SHARE_IMAGE_TO_QQ = 7;
    public static final int TYPE_SHARE_IMAGE_TO_QZONE = 8;

    public static final int TYPE_SHARE_VIDEO_TO_WECHAT = 9;
    public static final int TYPE_SHARE_VIDEO_TO_FRIEND = 10;
    public static final int TYPE_SHARE_VIDEO_TO_QQ = 11;
    public static final int TYPE_SHARE_VIDEO_TO_QZONE = 12;
    public static final int TYPE_CALL_QQ = 13;
    public static final int TYPE_CALL_WECHAT = 14;

    public static int Type_SendToWXWithMiniApp = 1; //分享小程序到微聊
    public static int Type_SendToWeixinWithPhoto = 2;//分享图片到微聊
    public static int Type_SendToQQWithPhoto = 3; //分享图片到QQ好友

    public static int Type_SendToQQWithVideo = 5; //分享视频到QQ好友
    public static int Type_SendToWeixinWithVideo = 6;//分享视频到微聊

    /**
     * The parameters arrive as imageUrl then jumpUrl, but the private share takes jumpUrl first.
     * The call below swaps them so that "url" holds the jump target and "icon" holds the image.
     */
    public static void shareLinkToQQ(String title, String summary,
                                     String imageUrl, String jumpUrl) {
        try {
            JSONObject json = new JSONObject();
            json.put("share_type", TYPE_SHARE_LINK_TO_QQ);
            // A JSONException thrown while share fills the keys ends up in the catch below, so the
            // host is not called.
            share(json, title, summary, jumpUrl, imageUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareLinkToQZone(String title, String summary,
                                        String imageUrl, String jumpUrl) {
        try {
            JSONObject json = new JSONObject();
            json.put("share_type", TYPE_SHARE_LINK_TO_QZONE);
            share(json, title, summary, jumpUrl, imageUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareLinkToWechat(String title, String summary,
                                         String imageUrl, String jumpUrl) {
        try {
            JSONObject json = new JSONObject();
            json.put("share_type", TYPE_SHARE_LINK_TO_WECHAT);
            share(json, title, summary, jumpUrl, imageUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareLinkToWechatFriend(String title, String summary,
                                               String imageUrl, String jumpUrl) {
        try {
            JSONObject json = new JSONObject();
            json.put("share_type", TYPE_SHARE_LINKTO_WECHAT_FRIEND);
            share(json, title, summary, jumpUrl, imageUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The image shares put bitmapUrl under the same "url" key that link shares use for the jump
     * target. Only "share_type" tells the two kinds apart.
     */
    public static void shareImageToQQ(String bitmapUrl) {
        try {
            JSONObject json = new JSONObject();
            json.put("share_type", TYPE_SHARE_IMAGE_TO_QQ);
            share(json, bitmapUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareImageToQZone(String bitmapUrl) {
        try {
            JSONObject json = new JSONObject();
            json.put("share_type", TYPE_SHARE_IMAGE_TO_QZONE);
            share(json, bitmapUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareImageToWechat(String bitmapUrl) {
        try {
            JSONObject json = new JSONObject();
            json.put("share_type", TYPE_SHARE_IMAGE_TO_WECHAT);
            share(json, bitmapUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareImageToWechatFriend(String bitmapUrl) {
        try {
            JSONObject json = new JSONObject();
            json.put("share_type", TYPE_SHARE_IMAGE_WECHAT_FRIEND);
            share(json, bitmapUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other methods, the caller supplies the share type, and any int is passed through
     * unchecked. The cover goes under "coverPath" and bitmapUrl under "videoPath".
     */
    public static void shareVideo(int shareType, String title, String summary,
                                  String imageUrl, String bitmapUrl) {
        try {
            JSONObject json = new JSONObject();
            json.put("share_type", shareType);
            json.put("title", title);
            json.put("summary", summary);
            json.put("coverPath", imageUrl);
            json.put("videoPath", bitmapUrl);
            TGAHostFunctions.Companion.callGameCommonFun(4, json.toString(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only "share_type" is sent, with no title, summary or url keys.
     */
    public static void callQQ() {
        try {
            JSONObject json = new JSONObject();
            json.put("share_type", TYPE_CALL_QQ);
            TGAHostFunctions.Companion.callGameCommonFun(4,json.toString(),null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void callWeChat() {
        try {
            JSONObject json = new JSONObject();
            json.put("share_type", TYPE_CALL_WECHAT);
            TGAHostFunctions.Companion.callGameCommonFun(4,json.toString(),null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * This expects json to already hold "share_type" and adds its keys to the caller's object in
     * place. For example, shareLinkToQQ produces share_type 3 plus title, summary, url and icon.
     */
    private static void share(JSONObject json, String title, String summary,
            String jumpUrl, String imageUrl) throws JSONException {
        json.put("title", title);
        json.put("summary", summary);
        json.put("url", jumpUrl);
        json.put("icon", imageUrl);
        TGAHostFunctions.Companion.callGameCommonFun(4, json.toString(), null);
    }

    /**
     * This sets only "url" on top of the caller's "share_type", for example share_type 7 plus url
     * for a QQ image share.
     */
    private static void share(JSONObject json, String bitmapUrl) throws JSONException {
        json.put("url", bitmapUrl);
        TGAHostFunctions.Companion.callGameCommonFun(4, json.toString(), null);
    }

    /**
     * The bitmap is written to the fixed name shareTmp.png under the app's external "tgaLive"
     * directory, so each call overwrites the previous file. Any exception returns an empty string
     * in place of a path.
     */
    private static String save2Local(Context context, Bitmap bitmap) {
        try {
            File shareDir = context.getExternalFilesDir("tgaLive");
            File shareTmp = new File(shareDir, "shareTmp.png");
            // This marks the file for deletion only when the JVM exits normally; it stays on disk
            // until then.
            shareTmp.deleteOnExit();
            FileOutputStream fos = new FileOutputStream(shareTmp.getAbsolutePath());
            // The image is encoded as JPEG at quality 100, whatever the file extension says.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // The directory from getExternalFilesDir is absolute, so this path matches the
            // absolute path the stream was opened with.
            return shareTmp.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
