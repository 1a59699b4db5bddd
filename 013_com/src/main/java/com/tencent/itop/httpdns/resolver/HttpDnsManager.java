package com.tencent.itop.httpdns.resolver;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.tencent.gcloud.httpdns.CommonParams;
import com.tencent.gcloud.httpdns.DnsCache;
import com.tencent.gcloud.httpdns.HttpDnsConfig;
import com.tencent.gcloud.httpdns.StatReporter;
import com.tencent.gcloud.httpdns.base.log.DnsLog;
import com.tencent.gcloud.httpdns.core.ConnectivityChangeReceiver;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: HttpDns管理
 *
 */
public final class HttpDnsManager {
    /**
     * MSDK域名解析模块初始化标记（以应用进程为单位）
     */
    public static volatile boolean initialized = false;

    /**
     * HttpDNS解析使用的应用上下文
     */
    private static Context appContext;

    /**
     * The reporters events go to (StatReporter types): 1 beacon, 2 GCloud core.
     */
    private static int reportTypes = 1;

    /**
     * 初始化MSDK域名解析模块
     *
     * @param context 应用程序上下文
     * @param appID 业务ID
     * @param debug 是否开启调试日志（true：开启，false：关闭）
     */
    public static void init(Context context, String appID, boolean debug, int timeout) {
        setup(context, appID, debug, timeout);
        reportTypes = 1;
        // Set last, after setup and reporter init. resolveHost checks appContext, not this flag.
        initialized = true;
    }

    /**
     * 初始化MSDK域名解析模块
     *
     * @param context 应用程序上下文
     * @param appID 业务ID
     * @param debug 是否开启调试日志（true：开启，false：关闭）
     */
    public static void initWithTimeout(Context context, String appID, boolean debug, int timeout, int reportIntervalInMinutes) {
        // Same as init except for the reporters: events go to the GCloud core reporter (2) instead of
        // the beacon one (1); the report interval is not used.
        setup(context, appID, debug, timeout);
        reportTypes = 2;
        initialized = true;
    }

    public static void clearCache(String domain) {
        DnsCache.clearCache(domain);
    }

    private static void setup(Context context, String appID, boolean debug, int timeout) {
        // With a null context no receiver is registered and appContext keeps its previous value. A
        // first init without a context therefore leaves resolveHost returning the fallback.
        if (context != null) {
            // The application context keeps the static field and the receiver from holding an
            // Activity. Each setup call registers another receiver.
            appContext = context.getApplicationContext();
            ConnectivityChangeReceiver receiver = new ConnectivityChangeReceiver();
            appContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        // 开启调试日志
        if (debug) {
            DnsLog.setLogLevel(3);
        }
        // 设置业务ID
        HttpDnsConfig.setAppId(appID);
        // 配置主备解析并行请求超时的阈值
        HttpDnsConfig.setTimeout(timeout);

    }

    /**
     * 获取指定域名IP信息
     *
     * @param host 待解析域名
     * @return IP列表
     */
    public static String[] resolveHost(String host) {
        if (appContext == null || TextUtils.isEmpty(host)) {
            return new String[] { "0", "0" };
        }
        try {
            // Trimming comes after the empty check. A blank host becomes empty and HostResolveTask
            // keeps "0". The result is the fallback, and an empty stats map is still reported.
            host = host.trim();
            HostResolveTask resolveTask = new HostResolveTask(host);
            // 同步调用DNS解析任务(若未命中缓存，则该任务处阻塞不应该在主线程中调用)
            resolveTask.run();

            reportStats(resolveTask.getStats());
            return resolveTask.getHostIps();
        } catch (Throwable e) {

        }
        // Any Throwable, including one thrown while reporting, ends here with the fallback.
        return new String[] { "0", "0" };
    }

    private static void reportStats(Map<String, String> stats) {
        if (appContext == null) {
            return;
        }
        if (stats == null) {
            stats = new HashMap<>();
        }
        CommonParams commonParams = new CommonParams(appContext);
        stats.putAll(commonParams.buildCommonParams());

        for (Map.Entry<String, String> entry : stats.entrySet()) {
            DnsLog.d("%s: %s", entry.getKey(), entry.getValue());
        }

        StatReporter.report(reportTypes, 3, "MSDKGetHostByName", stats);
    }
}
