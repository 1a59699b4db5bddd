package com.tencent.gcloud.httpdns;

import android.text.TextUtils;

import com.tencent.gcloud.httpdns.base.log.DnsLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DnsCache {

    private static final List<Runnable> expiryTasks = new ArrayList();

    private static final Map<String, DnsResponse> cacheV4 = new ConcurrentHashMap();
    private static final Map<String, DnsResponse> cacheV6 = new ConcurrentHashMap();

    public static DnsResponse getV6(final String str, String str2) {
        return cacheV6.get(buildKey(str, str2));
    }

    public static DnsResponse getV4(final String str, final String str2) {
        return cacheV4.get(buildKey(str, str2));
    }

    private static String buildKey(final String str, final String str2) {
        return str + "_" + str2;
    }

    public static void clearCache() {
        DnsLog.d("Cache clean.");
        cacheV4.clear();
        cacheV6.clear();
        ExecutorHolder.mainExecutor.execute(new Runnable() {
            @Override
            public void run() {
                for (Runnable runnable : expiryTasks) {
                    ExecutorHolder.mainExecutor.execute2(runnable);
                }
            }
        });
    }

    public static void clearCache(String domain) {
        String prefix = buildKey(domain, "");
        for (String key : cacheV4.keySet()) {
            if (key.startsWith(prefix)) {
                cacheV4.remove(key);
            }
        }
        for (String key : cacheV6.keySet()) {
            if (key.startsWith(prefix)) {
                cacheV6.remove(key);
            }
        }
    }

    public static boolean putCache(String str, String str2, DnsResponse dnsResponse) {
        ExpireTask task;
        if (TextUtils.isEmpty(str) || !DnsResponse.isValid(dnsResponse)) {
            return false;
        }
        if (dnsResponse.isIpv6Response()) {
            DnsLog.d("Cache for %s(Inet6).", buildKey(str, str2));
            cacheV6.put(buildKey(str, str2), dnsResponse);
            task = new ExpireTask(str, str2, true);
        } else {
            DnsLog.d("Cache for %s.", buildKey(str, str2));
            cacheV4.put(buildKey(str, str2), dnsResponse);
            task = new ExpireTask(str, str2);
        }
        TaskExecutor executor = ExecutorHolder.mainExecutor;
        final ExpireTask expireTask = task;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                expiryTasks.add(expireTask);
            }
        });
        executor.executeDelayed(task, scaleTtl(dnsResponse.getTtl()));
        return true;
    }

    // 过期时间取ttl的75%, 单位毫秒
    private static long scaleTtl(long j) {
        return (long) (((double) j) * 0.75d * 1000.0d);
    }

    private static class ExpireTask implements Runnable {

        private final String domain;
        private final String qualifier;
        private final boolean inet6;

        public ExpireTask(String str, String str2) {
            this(str, str2, false);
        }

        public ExpireTask(String str, String str2, boolean z) {
            this.domain = str;
            this.qualifier = str2;
            this.inet6 = z;
        }

        @Override
        public void run() {
            if (!TextUtils.isEmpty(domain)) {
                if (inet6) {
                    DnsLog.d("Remove cache of %s(Inet6) which is expired.", buildKey(domain, qualifier));
                    cacheV6.remove(buildKey(domain, qualifier));
                } else {
                    DnsLog.d("Remove cache of %s which is expired.", buildKey(domain, qualifier));
                    cacheV4.remove(buildKey(domain, qualifier));
                }
            }
            expiryTasks.remove(this);
        }
    }
}
