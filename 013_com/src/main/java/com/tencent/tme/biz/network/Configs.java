/*
 * Holds process-wide network, account and device settings as public static fields that other
 * networking classes assign and read directly. Only the token and room id fields are volatile, so
 * a write to them is visible to other threads without locking; the rest have no such guarantee.
 * getSDKInt prefers the configured systemVersion over the running device's SDK level, and
 * getString renders most fields as one comma-separated key=value line.
 */
package com.tencent.tme.biz.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

public class Configs {
    public static final String NET_TAG = "[TME_NET_LINK]";
    public static final String TAG_HTTP_REQUEST = "[http-request]";

    public static final String TAG_LONG_CONNECT_NEW = "[LongConnect]";
    public static final String TAG_LONG_CONNECT_ENGINE = "[LongConnect-Engine]"; // 引擎启动关闭
    public static final String TAG_LONG_CONNECT_BROADCAST = "[LongConnect-Broadcast]"; // 广播
    public static final String TAG_LONG_CONNECT_OLD = "[LongConnect-Old]";

    /**
     * Fields left unassigned keep their defaults, 0 or false for primitives and an empty string
     * for most strings.
     */
    public static int clientType;
    public static boolean isDebug;
    public static int clientVer;
    public static String domainConn = "";
    public static String domainHttp = "";
    public static String domainReport = "";

    public static int httpSeq; // http 请求序号
    public static String httpkey = "";
    public static String defaultDecryptKey = ""; // 默认http 解密key
    public static String tmeGameId = "";
    public static volatile String tmesStoken = ""; // 用户身份token
    public static volatile String tmesRefreshToken = ""; // 用户身份refreshToken

    public static String appid = "";
    public static String openid = ""; // 已登录用户openId
    public static String accountType = ""; // 用户类型(openId类型)
    public static String partition = ""; // 登录用户有效分区
    /**
     * LiteDefaultRoomConnectControl sets this on enterRoom and clears it to an empty string on
     * exitRoom.
     */
    public static volatile String roomId = ""; // 进入房间的有效id 没有传空
    public static String area = ""; // 进入房间的area 没有传空
    public static String regionid = ""; // 默认登陆分区 没有传空
    public static String gameUid = ""; // 游戏内账户id
    /**
     * Defaults to "ALL" rather than empty.
     */
    public static String lang = "ALL"; // 语言

    public static String loginkit = ""; // 透传用户身份标识
    public static String nikeName = ""; // 用户昵称
    public static int sourceType; // 用户id类型

    public static boolean isWhite;
    /**
     * Holds whatever Context is assigned here; MinaLifeMonitor reads it once in its constructor
     * for network checks.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context context; //全局context

    public static String systemVersion = ""; //系统版本
    public static String modleName = ""; // 手机型号名称
    public static String machineCode = ""; // 机器码

    /**
     * Parses systemVersion as an int and falls back to Build.VERSION.SDK_INT when parsing throws;
     * for example "30" gives 30, while "" or "12.1" gives the device's own SDK level.
     */
    public static int getSDKInt() {
        try {
            return Integer.parseInt(systemVersion);
        } catch (Exception e) {
            return Build.VERSION.SDK_INT;
        }
    }

    /**
     * Labels differ from field names in places: clientVer is printed as pluginVersion, nikeName as
     * nickName, and accountType appears under both channel and accountType, while isWhite, context
     * and the device fields are not printed.
     */
    public static String getString() {
        return "clientType=" + clientType
                + ",isDebug=" + isDebug
                + ",pluginVersion=" + clientVer
                + ",domainConn=" + domainConn
                + ",domainHttp=" + domainHttp
                + ",domainReport=" + domainReport
                + ",httpkey=" + httpkey
                + ",httpSeq=" + httpSeq
                + ",defaultDecryptKey=" + defaultDecryptKey
                + ",tmeGameId=" + tmeGameId
                + ",tmesStoken=" + tmesStoken
                + ",tmesRefreshToken=" + tmesRefreshToken
                + ",appid=" + appid
                + ",openid=" + openid
                + ",channel=" + accountType
                + ",partition=" + partition
                + ",roomId=" + roomId
                + ",area=" + area
                + ",regionid=" + regionid
                + ",gameUid=" + gameUid
                + ",lang=" + lang
                + ",loginkit=" + loginkit
                + ",nickName=" + nikeName
                + ",accountType=" + accountType
                + ",sourceType=" + sourceType;
    }
}
