/*
 * Keeps resolved DNS answers in two concurrent maps, one for IPv4 and one for IPv6. Both maps are
 * keyed by domain and network type joined with an underscore. putCache stores a valid answer and
 * schedules an ExpireTask on the main executor to drop it after three quarters of its TTL. It also
 * records that task so clearCache can cancel pending expiries. The task list is only read or
 * changed inside runnables run on that executor, while callers read the maps directly. The getters
 * return null when no entry exists for the key.
 */
package com.tencent.gcloud.httpdns;

import android.text.TextUtils;

import com.tencent.gcloud.httpdns.base.log.DnsLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DnsCache {

    /**
     * Pending expiry tasks, touched only from work run on ExecutorHolder.mainExecutor, so
     * clearCache can cancel them.
     */
    private static final List<Runnable> expiryTasks = new ArrayList();

    private static final Map<String, DnsResponse> cacheV4 = new ConcurrentHashMap();
    private static final Map<String, DnsResponse> cacheV6 = new ConcurrentHashMap();

    public static DnsResponse getV6(final String domain, String netType) {
        return cacheV6.get(buildKey(domain, netType));
    }

    public static DnsResponse getV4(final String domain, final String netType) {
        return cacheV4.get(buildKey(domain, netType));
    }

    /**
     * Example: domain "a.com" with netType "wifi" gives "a.com_wifi". The same format is used for
     * storing, lookup and expiry.
     */
    private static String buildKey(final String domain, final String netType) {
        return domain + "_" + netType;
    }

    public static void clearCache() {
        DnsLog.d("Cache clean.");
        cacheV4.clear();
        cacheV6.clear();
        // Cancelling is queued on the executor so the list is walked on the same executor that
        // adds to it and removes from it.
        ExecutorHolder.mainExecutor.execute(new Runnable() {
            @Override
            public void run() {
                for (Runnable runnable : expiryTasks) {
                    ExecutorHolder.mainExecutor.cancel(runnable);
                }
            }
        });
    }

    public static void clearCache(String domain) {
        // An empty netType yields "domain_", a prefix that matches every network type stored for
        // that domain. ConcurrentHashMap key sets allow removal during this loop without
        // ConcurrentModificationException.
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

    public static boolean putCache(String domain, String netType, DnsResponse dnsResponse) {
        ExpireTask task;
        // Empty domains and responses with neither IPv4 nor IPv6 addresses are rejected, so
        // nothing is cached or scheduled for them.
        if (TextUtils.isEmpty(domain) || !DnsResponse.isValid(dnsResponse)) {
            return false;
        }
        if (dnsResponse.isIpv6Response()) {
            DnsLog.d("Cache for %s(Inet6).", buildKey(domain, netType));
            cacheV6.put(buildKey(domain, netType), dnsResponse);
            task = new ExpireTask(domain, netType, true);
        } else {
            DnsLog.d("Cache for %s.", buildKey(domain, netType));
            cacheV4.put(buildKey(domain, netType), dnsResponse);
            task = new ExpireTask(domain, netType);
        }
        TaskExecutor executor = ExecutorHolder.mainExecutor;
        final ExpireTask expireTask = task;
        // Registering the task goes through the executor rather than touching the list from the
        // calling thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                expiryTasks.add(expireTask);
            }
        });
        // Example: a TTL of 60 seconds schedules removal after 60 × 0.75 × 1000 = 45000 ms.
        executor.executeDelayed(task, scaleTtl(dnsResponse.getTtl()));
        return true;
    }

    // 过期时间取ttl的75%, 单位毫秒
    private static long scaleTtl(long ttl) {
        return (long) (((double) ttl) * 0.75d * 1000.0d);
    }

    /**
     * When it fires, it removes one key from either the v4 or the v6 map, then takes itself off
     * expiryTasks.
     */
    private static class ExpireTask implements Runnable {

        private final String domain;
        private final String qualifier;
        private final boolean inet6;

        public ExpireTask(String domain, String qualifier) {
            this(domain, qualifier, false);
        }

        public ExpireTask(String domain, String qualifier, boolean inet6) {
            this.domain = domain;
            this.qualifier = qualifier;
            this.inet6 = inet6;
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
