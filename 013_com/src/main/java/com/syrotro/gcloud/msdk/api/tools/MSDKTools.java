package com.syrotro.gcloud.msdk.api.tools;

import com.syrotro.gcloud.msdk.api.message.JSMessageModel;
import com.syrotro.gcloud.msdk.api.message.MSDKArgumentType;
import com.syrotro.gcloud.msdk.api.message.MSDKMessageModel;
import com.syrotro.gcloud.msdk.pelronix.core.tools.MSDKLog;
import com.syrotro.gcloud.msdk.pelronix.core.vm.MSDKScriptVMManager;

/**
 * <pre>
 * 用于app内打开webview或者调用其他工具相关的接口
 * 基于Prajna相关的功能
 * </pre>
 */
public class MSDKTools {
    public static final String EXTERNAL_PROVIDER_PATH = "content://com.android.externalstorage.documents/document/primary:";
    public static final String KEY_AUTHORIZED_URI = "authorizedUri"; // 当前授权过的URI

    public static final String KEY_GUEST_ID = "guestId"; // 游客的guestID
    public static final int GUEST_ID_LENGTH = 36; // 游客的guestID 长度

    public static final int TOOLS_OBSERVER_ID = 901; // 发送给客户端的工具的消息ID，对应于MSDKToolsObserver

    public static final int TOOLS_GUEST_METHOID_ID = 914; // 游客相关工具的消息ID

    /***
     * 开启prajna miniWebview
     *
     * @param infoJson 参考Prajna miniWebview相关参数
     * @return 是否成功调用
     */
    public native static boolean openPrajnaWebView(String infoJson);

    /***
     * prajna上报
     *
     * @param matadataJson 通用metadata参数
     * @return 是否成功调用
     */
    public native static boolean reportPrajna(String matadataJson);

    /**
     * 是否安装了第三方APP
     *
     * @param packageName 包名
     * @return 是否成功调用
     */
    public native static boolean isAppInstalled(String packageName);

    /**
     * 通过URL转换成长连接
     *
     * @param shorturl 链接
     * @param tagetUrl 目标链接
     * @return 是否成功调用
     */
    public native static boolean convertShortUrl(String shorturl, String tagetUrl);

    /**
     * 设置全局工具观察者
     *
     * @param toolsObserver 观察者
     */
    public native static void setToolsObserver(MSDKToolsObserver toolsObserver);

    /**
     * 尝试打开DeepLink
     * @param deeplinkparam deeplink的链接
     */
    public native static void openDeepLink(String deeplinkparam);

    /**
     * 设置游客guestID
     *
     * @param guestID 游客ID
     */
    public static native void setGuestId(String guestID);

    /**
     * 获取游客的guestID
     */
    public static native String getGuestId();

    /**
     * 申请恢复GuestID
     */
    public static void requestRecoverGuest() {
        // Guest recovery is only requested here; the result arrives asynchronously through the
        // script VM, not as a return value.
        MSDKMessageModel msgModel = new MSDKMessageModel("tools", "requestRecoverGuest", "", MSDKArgumentType.MSDKArgumentType_VOID);
        JSMessageModel jsMsgModel = new JSMessageModel("", "game", msgModel.toJsonString());
        MSDKScriptVMManager.sendAsyncMessage(jsMsgModel.toJsonString());
    }

    /**
     * 获取openid
     * @param strChannel 渠道号
     * @return openid字符串
     */
    public static native String getLoginChannelOpenID(String strChannel);

    /**
     * <pre>
     * 获取config配置文件中的配置项，如果对应的key不存在，会返回defvalue
     * </pre>
     *
     * @param key             要获取的键
     * @param defaultValue    缺省值（默认是字符串""）
     * @return 配置结果（以字符串返回，对应于boolean/int的情况需要在应用侧进行类型转换）
     */
    public static native String getConfig(String key, String defaultValue);

    /**
     * <pre>
     * 获取config配置文件中的配置项，如果对应的key不存在，会返回defaultValue
     * </pre>
     * @param key          要获取的键
     * @param defaultValue 缺省值
     * @return 配置结果（最终为一个boolean值）
     */
    public static boolean getConfig(String key, boolean defaultValue) {
        // The default is encoded as "1" or "0", and only the exact string "1" counts as true, so
        // "true" from the config yields false.
        String confVal = getConfig(key, defaultValue ? "1" : "0");
        return "1".equals(confVal);
    }

    /**
     * <pre>
     * 获取config配置文件中的配置项，如果对应的key不存在，会返回defaultValue
     * </pre>
     *
     * @param key          要获取的键
     * @param defaultValue 缺省值
     * @return 配置结果（最终为一个int值）
     */
    public static int getConfig(String key, int defaultValue) {
        try {
            // The default goes in as its decimal text, so a missing key parses back to the same
            // number.
            String confVal = getConfig(key, defaultValue+"");
            return Integer.parseInt(confVal);
        } catch (NumberFormatException ex) {
            MSDKLog.d("", "catch exception : " + ex.getMessage());
            return defaultValue;
        }
    }

    /**
     * <pre>
     * 获取config配置文件中的配置项，如果对应的key不存在，会返回defaultValue
     * </pre>
     *
     * @param key          要获取的键
     * @param defaultValue 缺省值
     * @return 配置结果（最终为一个long值）
     */
    public static long getConfig(String key, long defaultValue) {
        try {
            // Same scheme as the int overload; values beyond int range need this long version.
            String confVal = getConfig(key, defaultValue+"");
            return Long.parseLong(confVal);
        } catch (NumberFormatException ex) {
            MSDKLog.d("", "catch exception : " + ex.getMessage());
            return defaultValue;
        }
    }

    /**
     * 获取配置文件中的渠道号
     * @return 渠道号
     */
    public static native String getConfigChannelID();
}
