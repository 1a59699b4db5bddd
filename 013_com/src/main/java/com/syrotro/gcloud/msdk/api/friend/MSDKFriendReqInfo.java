/*
 * Describes one share, message or invite request that is passed to a friend plugin. The type field
 * takes one of the FRIEND_REQ_* codes. The 100xx codes are the normal kinds, and each silent code
 * is its normal counterpart plus 10000, for example FRIEND_REQ_LINK_SILENT 20001 = FRIEND_REQ_LINK
 * 10001 + 10000; only codes 10000 to 10006 have silent forms. Fields map to JSON keys through
 * @JsonProp, and conversion from JSON is inherited from JsonSerializable.
 */
package com.syrotro.gcloud.msdk.api.friend;

import com.syrotro.gcloud.msdk.tools.json.JsonProp;
import com.syrotro.gcloud.msdk.tools.json.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/*
 *
 * 分享/邀请时要传输的内容
 */
public class MSDKFriendReqInfo extends JsonSerializable {
    /**
     * 分享类型，文本
     */
    public static final int FRIEND_REQ_TEXT = 10000;
    /**
     * 分享类型，链接
     */
    public static final int FRIEND_REQ_LINK = 10001;
    /**
     * 分享类型，图片
     */
    public static final int FRIEND_REQ_IMG = 10002;
    /**
     * 分享类型，发起对战
     */
    public static final int FRIEND_REQ_INVITE = 10003;
    /**
     * 分享类型，音乐
     */
    public static final int FRIEND_REQ_MUSIC = 10004;
    /**
     * 分享类型，视频
     */
    public static final int FRIEND_REQ_VIDEO = 10005;
    /**
     * 分享类型,小程序
     */
    public static final int FRIEND_REQ_MINI_APP = 10006;
    /**
     * 分享类型,拉起小程序
     */
    public static final int FRIEND_REQ_PULL_UP_MINI_APP = 10007;
    /**
     * 分享类型,QQArk消息
     */
    public static final int FRIEND_REQ_ARK = 10008;
    /**
     * 分享类型,appicon商业化曝光
     */
    public static final int FRIEND_REQ_OPEN_BUSINESS_VIEW = 10009;
    /**
     * 分享类型,视频直播
     */
    public static final int FRIEND_REQ_WX_GAMELINE = 10010;
    /**
     * 分享类型,视频号
     */
    public static final int FRIEND_REQ_WX_CHANNEL_SHARE_VIDEO = 10011;

    /**
     * 分享类型,文本(朋友圈)
     */
    public static final int FRIEND_REQ_STATE_TEXT = 10012;

    /**
     * 分享类型,图片(朋友圈)
     */
    public static final int FRIEND_REQ_STATE_IMAGE = 10013;

    /**
     * 分享类型,视频(朋友圈)
     */
    public static final int FRIEND_REQ_STATE_VIDEO = 10014;

    /**
     * 分享类型,发起视频号直播
     */
    public static final int FRIEND_REQ_WX_CHANNEL_START_LIVE = 10015;

    /**
     * 分享类型,通用链接分享
     */
    public static final int FRIEND_REQ_COMMON_SHARE = 10016;

    /**
     * 分享类型,WX原生游戏页面
     */
    public static final int FRIEND_REQ_WX_NATIVE_GAME_PAGE = 10017;

    /**
     * 分享类型，朋友圈图片唤起小程序游戏
     */
    public static final int FRIEND_REQ_STATE_IMAGE_OPEN_MINI_APP = 10018;

    /**
     * 分享类型 文本 QQ无弹窗
     */
    public static final int FRIEND_REQ_TEXT_SILENT = 20000;
    /**
     * 分享类型，链接 QQ无弹窗
     */
    public static final int FRIEND_REQ_LINK_SILENT = 20001;
    /**
     * 分享类型，图片 QQ无弹窗
     */
    public static final int FRIEND_REQ_IMG_SILENT = 20002;
    /**
     * 分享类型，邀请 QQ无弹窗
     */
    public static final int FRIEND_REQ_INVITE_SILENT = 20003;
    /**
     * 分享类型，音乐 QQ无弹窗
     */
    public static final int FRIEND_REQ_MUSIC_SILENT = 20004;
    /**
     * 分享类型，视频 QQ无弹窗
     */
    public static final int FRIEND_REQ_VIDEO_SILENT = 20005;
    /**
     * 分享类型，小程序 QQ无弹窗
     */
    public static final int FRIEND_REQ_MINI_APP_SILENT = 20006;

    /**
     * 类型
     * 参见FRIEND_REQ_*
     */
    @JsonProp("type")
    public int type;

    /**
     * 分享对象
     */
    @JsonProp("user")
    public String user;
    /**
     * 分享标题
     */
    @JsonProp("title")
    public String title;
    /**
     * 分享描述
     */
    @JsonProp("desc")
    public String desc;
    /**
     * 分享图片路径
     */
    @JsonProp("imagePath")
    public String imagePath;
    /**
     * 分享缩略图路径
     */
    @JsonProp("thumbPath")
    public String thumbPath;
    /**
     * 媒体的路径
     */
    @JsonProp("mediaPath")
    public String mediaPath;
    /**
     * 链接
     */
    @JsonProp("link")
    public String link;
    /**
     * 预留字段
     */
    @JsonProp("extraJson")
    public String extraJson;

    /**
     * An empty request has type 0, which matches no FRIEND_REQ_* code, and null for every String
     * field.
     */
    public MSDKFriendReqInfo() {
    }

    /**
     * @param json
     * @throws JSONException
     * @Description: 根据json串初始化
     **/
    public MSDKFriendReqInfo(String json) throws JSONException {
        // MSDKPluginFriend builds requests this way from the caller's JSON text; nothing here
        // checks that type is a known code or that any path or link is set.
        super(json);
    }

    /**
     * @param jsonObject
     * @throws JSONException
     * @Description: 根据jsonObject初始化
     **/
    public MSDKFriendReqInfo(JSONObject jsonObject) throws JSONException {
        // Same as the string form, but for input that has already been parsed.
        super(jsonObject);
    }

    /**
     * Lists all nine fields; extraJson is held and printed as plain text, not as a nested JSON
     * object.
     */
    @Override
    public String toString() {
        return "MSDKFriendReqInfo{" +
                "type=" + type +
                ", user='" + user + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", thumbPath='" + thumbPath + '\'' +
                ", mediaPath='" + mediaPath + '\'' +
                ", link='" + link + '\'' +
                ", extraJson='" + extraJson + '\'' +
                '}';
    }
}
