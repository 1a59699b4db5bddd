/*
 * Public front over GlobalConfig and the remote config. Setters trim and store values, and they
 * ignore empty strings and non-positive timeouts, so earlier values survive bad input. The switch
 * value sets httpDnsEnabled, and both are handed to UrlBuilder when request URLs are built. Retry
 * counts and the use-HttpDNS flag are fetched from RemoteConfigHolder on every call and logged
 * with how long the lookup took.
 */
package com.tencent.gcloud.httpdns;

import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.gcloud.httpdns.base.log.DnsLog;
import com.tencent.gcloud.httpdns.core.config.IRemoteConfigProvider;

/**
 *  httpdns 配置工具类
 *
 */
public final class HttpDnsConfig {

    /**
     * 默认不启用HTTPDNS
     */
    private static boolean httpDnsEnabled;

    /**
     *  @return 获取当前的APP ID
     */
    public static String getAppId() {
        return GlobalConfig.appId;
    }

    /**
     * @param baseURL 加密前 url
     */
    public static String buildUrl(String baseURL) {
        if (TextUtils.isEmpty(baseURL)) {
            return "";
        }
        // An empty base URL returns "" without calling UrlBuilder.
        return UrlBuilder.buildUrl(httpDnsEnabled, baseURL, GlobalConfig.switchValue);
    }

    /**
     * @param newAppId APP ID
     */
    public static void setAppId(String newAppId) {
        if (!TextUtils.isEmpty(newAppId)) {
            // A null or empty ID is ignored, keeping the previous value. The default is "".
            GlobalConfig.appId = newAppId.trim();
        }
    }

    /**
     * @param newSwitch 开关值，非"1"时启用HTTPDNS
     */
    public static void setHttpDnsSwitch(String newSwitch) {
        if (TextUtils.isEmpty(newSwitch)){
            return;
        }
        GlobalConfig.switchValue = newSwitch.trim();
        // Any non-empty value other than "1" turns HttpDNS on. For example, " 0 " is stored as "0"
        // and enables it, while "1" disables it. httpDnsEnabled starts false and changes only
        // here.
        httpDnsEnabled = !"1".equals(GlobalConfig.switchValue);
    }

    /**
     * @param newDnsKey 解密key
     */
    public static void setDnsKey(String newDnsKey) {
        if (!TextUtils.isEmpty(newDnsKey)) {
            // The trimmed key goes to the native layer. Empty keys leave the current native key
            // unchanged.
            GlobalConfig.setDnsKey(newDnsKey.trim());
        }
    }

    /**
     * @param newUserId 用户id
     */
    public static void setUserId(String newUserId) {
        if (!TextUtils.isEmpty(newUserId)) {
            // Null or empty IDs keep the previous value, which defaults to "NULL".
            GlobalConfig.userId = newUserId.trim();
        }
    }

    /**
     * @return  当前用户id
     */
    public static String getUserId() {
        return GlobalConfig.userId;
    }

    /**
     * @param timeoutValue 超时时间 ms
     */
    public static void setTimeout(int timeoutValue) {
        // Zero or negative values are ignored, leaving the previous timeout, which defaults to
        // 2000 ms.
        if (timeoutValue > 0) {
            GlobalConfig.timeout = timeoutValue;
        }
    }

    /**
     * @param netType 网络类型
     * @return 判断指定类型是否合法：提供给其它模块使用
     */
    public static boolean isValidType(int netType) {
        // 0,1,2
        return netType == 0 || 1 == netType || 2 == netType;
    }

    /**
     * @param timeoutValue 配置的超时时间：提供给其它模块使用
     * @return 超时时间是否合法：大于0
     */
    public static boolean isValidTimeout(int timeoutValue) {
        // Same rule setTimeout applies before storing a value.
        return timeoutValue > 0;
    }

    /**
     * @return 超时时间
     * 设置超时（毫秒）时长，如1000 则是1秒 ，默认是2000 /毫秒
     */
    public static int getTimeout() {
        return GlobalConfig.timeout;
    }

    /**
     * 是否启用HTTPDNS
     */
    public static boolean isHttpDnsEnabled() {
        return httpDnsEnabled;
    }

    /**
     * @param encryptDate 加密数据
     * @return 解密的原始数据
     */
    public static String buildAaaaUrl(String encryptDate) {
        // Empty input returns "" before UrlBuilder is reached.
        if (TextUtils.isEmpty(encryptDate)) {
            return "";
        }
        // Like buildUrl, this builds its output through UrlBuilder using the switch state.
        return UrlBuilder.buildAaaaUrl(httpDnsEnabled, encryptDate, GlobalConfig.switchValue);
    }

    /**
     * @return 开关值
     */
    public static String getSwitch() {
        return GlobalConfig.switchValue;
    }

    /**
     * @return 默认重试次数
     */
    public static int getRetryCtl4a() {
        // elapsedRealtime is monotonic, so the logged cost is not skewed by wall-clock changes.
        // The two getters below measure time the same way.
        final long start = SystemClock.elapsedRealtime();
        final int retryCtl4a = RemoteConfigHolder.getRetry4a();
        DnsLog.d("GetKey::: hdns_4a_retry_ctl: %d, cost %d ms", retryCtl4a, SystemClock.elapsedRealtime() - start);
        return retryCtl4a;
    }

    /**
     * @return 可配置重试请求次数
     */
    public static int getRetryCtl() {
        final long start = SystemClock.elapsedRealtime();
        final int retryCtl = RemoteConfigHolder.getRetryCtl();
        DnsLog.d("GetKey::: hdns_retry_ctl: %d, cost %d ms", retryCtl, SystemClock.elapsedRealtime() - start);
        return retryCtl;
    }

    /**
     * 是否使用httpdns
     * @return 配置用户是否使用httpdns
     */
    public static int getUseHttpDns() {
        final long start = SystemClock.elapsedRealtime();
        final int useHttpDns = RemoteConfigHolder.getUseHttpDns();
        DnsLog.d("GetKey::: useHttpDns: %d, cost %d ms", useHttpDns, SystemClock.elapsedRealtime() - start);
        return useHttpDns;
    }

    /**
     * 设置远程配置数据源
     * @param remoteConfigProvider 远程配置数据源
     */
    public static void setRemoteConfigProvider(IRemoteConfigProvider remoteConfigProvider){
        // Source that RemoteConfigHolder consults for the retry and use-HttpDNS getters above.
        RemoteConfigHolder.setProvider(remoteConfigProvider);
    }

    /**
     * @return 当前的 dnsKey
     */
    public static String getDnsKey() {
        // Read from the native layer. HttpDnsNative returns "" if that call fails.
        return GlobalConfig.getDnsKey();
    }
}
