package com.tencent.slugsdk.util;

import android.content.Context;

import com.syrotro.gcloud.msdk.api.friend.MSDKFriend;
import com.syrotro.gcloud.msdk.api.friend.MSDKFriendReqInfo;

import org.json.JSONObject;

/**
 * Shares a link page ({scene, title, desc, url, imgUrl}) through the sign-in SDK's friend module:
 * scene 1 posts it to the feed (moments, QQ zone), scene 2 sends it to a chat.
 */
public class SlugShare {
    private static final String TAG = "SlugShare";
    private static final String CHANNEL_WECHAT = "WeChat";
    private static final String CHANNEL_QQ = "QQ";

    public static void sendToWeixin(JSONObject json, Context context) {
        send(json, CHANNEL_WECHAT);
    }

    public static void sendToQQ(JSONObject json, Context context) {
        send(json, CHANNEL_QQ);
    }

    private static void send(JSONObject json, String channel) {
        try {
            MSDKFriendReqInfo info = new MSDKFriendReqInfo();
            info.type = MSDKFriendReqInfo.FRIEND_REQ_LINK;
            // optString gives "" for a missing key, so every field is non-null.
            info.title = json.optString("title");
            info.desc = json.optString("desc");
            info.link = json.optString("url");
            info.thumbPath = json.optString("imgUrl");
            SlugLog.i(TAG, "share to " + channel + " scene:" + json.optInt("scene") + " link:" + info.link);
            // A missing scene reads as 0, so anything other than 1, including a missing scene,
            // goes to a chat.
            if (json.optInt("scene") == 1) {
                MSDKFriend.share(info, channel);
            } else {
                MSDKFriend.sendMessage(info, channel);
            }
        } catch (Exception e) {
            // Share failures are only logged; the caller gets no result.
            SlugLog.e(TAG, e);
        }
    }
}
