/*
 * Static entry point for the resolver. Init stores the application context, registers a
 * connectivity receiver and passes the app id and the other arguments into HttpDnsConfig.
 * getAddrByName runs a DnsResolveTask on the calling thread, reports the result and returns the
 * task's addresses. It falls back to a two-element "0" array when no context is stored, the host
 * name is empty, or anything throws. Results flagged as cached are not reported.
 */
package com.tencent.gcloud.httpdns.core;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.tencent.gcloud.httpdns.CommonParams;
import com.tencent.gcloud.httpdns.DnsResolveTask;
import com.tencent.gcloud.httpdns.HttpDnsConfig;
import com.tencent.gcloud.httpdns.StatReporter;
import com.tencent.gcloud.httpdns.base.log.DnsLog;
import com.tencent.gcloud.httpdns.core.config.IRemoteConfigProvider;

import java.util.HashMap;
import java.util.Map;

public final class HttpDnsManager {
    public static final String CELLULAR = "cellular";
    /**
     * Init sets this true only after every step before it succeeds; exceptions are swallowed, and
     * a failed call leaves it unchanged.
     */
    public static volatile boolean sInited;
    /**
     * Set by initConnectivityChangeReceiver and null until then. getAddrByName and reportDns do
     * nothing without it.
     */
    private static Context sAppContext;
    private static ConnectivityChangeReceiver sReceiver;
    public static final String WIFI = "wifi";

    /**
     * Listeners added before the receiver exists are dropped.
     */
    public static synchronized void addConnectivityChangeCallback(NetworkChangeListener networkChangeListener) {
        if (sReceiver != null) {
            sReceiver.addListener(networkChangeListener);
        }
    }

    public static String[] getAddrByName(String hostname, String dnsServer) {
        String str = "0";
        if (sAppContext != null && !TextUtils.isEmpty(hostname)) {
            try {
                // Trimming happens after the emptiness check, so a name made only of spaces
                // reaches the task as an empty string.
                hostname = hostname.trim();
                DnsResolveTask dnsResolveTask = new DnsResolveTask(sAppContext, HttpDnsConfig.getUseHttpDns(), hostname, dnsServer);
                // run() is called directly, so resolution blocks the calling thread.
                dnsResolveTask.run();
                // The task's toString becomes reportDns's dnsServer argument, and from there the
                // retCode that reportMonitor compares with "0;0".
                reportDns(hostname, dnsResolveTask.toString(), dnsResolveTask.getDnsTime(), dnsResolveTask.toReportMap());
                return dnsResolveTask.getIps();
            } catch (Throwable t) {
                DnsLog.w(t, "GetAddrByName failed");
            }
        }
        return new String[]{str, str};
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    /**
     * Synchronized on the class, as initConnectivityChangeReceiver is, so two concurrent inits
     * cannot create two receivers.
     */
    public static synchronized void init(Context context, String appId, String openId, String devPassword, boolean debug, int timeout) {
        try {
            initConnectivityChangeReceiver(context);
            if (debug) {
                DnsLog.setLogLevel(3);
            }
            HttpDnsConfig.setAppId(appId);
            HttpDnsConfig.setHttpDnsSwitch(openId);
            HttpDnsConfig.setDnsKey(devPassword);
            HttpDnsConfig.setTimeout(timeout);
            DnsLog.i("GCloudDns init(%s, %s) called, timeout:%d, ver:%s, revision:%s", context, appId, Integer.valueOf(timeout), "1.3.02.192", "2ee9856");
            sInited = true;
        } catch (Exception e) {
        }
    }

    public static synchronized void initConnectivityChangeReceiver(Context context) {
        if (context != null) {
            // The receiver is registered only once; later calls, even with another context, keep
            // the first context and receiver.
            if (sReceiver == null) {
                DnsLog.i("initConnectivityChangeReceiver");
                sAppContext = context.getApplicationContext();
                stopConnectivityChangeListener();
                sReceiver = new ConnectivityChangeReceiver();
                // Each connectivity-change broadcast then reaches
                // ConnectivityChangeReceiver.onReceive.
                sAppContext.registerReceiver(sReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            }
        }
    }

    private static void reportDns(String hostname, String dnsServer, long cost, Map<String, String> extra) {
        if (sAppContext != null) {
            if (extra == null) {
                extra = new HashMap<>();
            }
            DnsLog.d("GCloudDns version: %s(%s), Try to report %s", "1.3.02.192", "2ee9856", "HDNSGetHostByName");
            // Common parameters are merged last, so they overwrite any key of the same name from
            // the task's map.
            extra.putAll(new CommonParams(sAppContext).buildCommonParams());
            for (Map.Entry<String, String> kv : extra.entrySet()) {
                DnsLog.d("%s: %s", kv.getKey(), kv.getValue());
            }
            // A cached result ("1" or "true") skips both the stat report and reportMonitor.
            if (extra.containsKey("isCache")) {
                String isCache = extra.get("isCache");
                if ("1".equals(isCache) || "true".equals(isCache)) {
                    DnsLog.d("Report::: not report for is cache");
                    return;
                }
            }
            DnsLog.d("Report::: do report");
            StatReporter.report(2, 3, "HDNSGetHostByName", extra);
            reportMonitor(hostname, dnsServer, cost);
        }
    }

    /**
     * apiCode receives the host name and retCode receives the task's string form.
     */
    private static void reportMonitor(String apiCode, String retCode, long duration) {
        Map<String, String> extra = new HashMap<>();
        extra.put("componentName", "HTTPDNS");
        extra.put("componentVersion", "1.3.02.192");
        extra.put("methodName", "getAddrByName");
        extra.put("methodParams", apiCode);
        // Only an exact "0;0" gives resultCode 0; for example, "0;1" gives 1.
        if ("0;0".equals(retCode)) {
            extra.put("resultCode", "0");
        } else {
            extra.put("resultCode", "1");
        }
        extra.put("resultData", retCode);
        extra.put("methodType", "1");
        extra.put("duration", String.valueOf(duration));
        StatReporter.report(2, 3, "monitor", extra);
    }

    public static void setOpenId(String openId) {
        HttpDnsConfig.setUserId(openId);
    }

    public static void setRemoteConfigProvider(IRemoteConfigProvider provider) {
        HttpDnsConfig.setRemoteConfigProvider(provider);
    }

    private static void stopConnectivityChangeListener() {
        if (sReceiver != null && sAppContext != null) {
            try {
                // If unregistering throws, sReceiver keeps its old value.
                sAppContext.unregisterReceiver(sReceiver);
                sReceiver = null;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Overload that passes null for openId and devPassword.
     */
    public static void init(Context appContext, String appId, boolean isDebug, int timeout) {
        init(appContext, appId, null, null, isDebug, timeout);
    }
}
