package com.tencent.itop.httpdns.resolver;

import android.text.TextUtils;

import com.tencent.itop.httpdns.resolver.config.DnsConfig;
import com.tencent.itop.httpdns.resolver.lookup.hdns.HdnsLookupSource;
import com.tencent.itop.httpdns.resolver.lookup.hdns.HdnsResult;
import com.tencent.itop.httpdns.resolver.lookup.ldns.LdnsLookupSource;
import com.tencent.itop.httpdns.resolver.lookup.ldns.LdnsResult;
import com.tencent.itop.httpdns.resolver.lookup.result.DnsResult;
import com.tencent.itop.httpdns.resolver.lookup.result.DnsResultBuilder;
import com.tencent.itop.httpdns.resolver.common.TimedCache;
import com.tencent.itop.httpdns.base.HttpDnsException;
import com.tencent.itop.httpdns.base.NetworkUtils;
import com.tencent.itop.httpdns.base.concurrent.ThreadPool;
import com.tencent.itop.httpdns.base.log.Logger2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class HostResolveTask implements Runnable {
    /**
     * "0" marks an absent host. run returns at once and getHostIps keeps its unresolved fallback.
     */
    private String host = "0";
    private LdnsResult ldnsResult = LdnsResult.createEmpty();
    private HdnsResult hdnsResult = HdnsResult.createEmpty();
    private DnsResult dnsResult = null;

    private TimedCache<LdnsResult> ldnsLookup;
    private TimedCache<HdnsResult> hdnsLookup;

    private boolean resolved = false;
    private boolean fromCache = false;

    HostResolveTask(String host) {
        if (!TextUtils.isEmpty(host)) {
            this.host = host;
        }
        try {
            ldnsLookup = new TimedCache<LdnsResult>(new LdnsLookupSource());
            hdnsLookup = new TimedCache<HdnsResult>(new HdnsLookupSource());
        } catch (HttpDnsException e) {
        }

    }

    @Override
    public void run() {
        if ("0".equals(host)) {
            return;
        }

        // HttpDNS缓存命中
        hdnsResult = DnsCache.get(host);
        // A cache hit skips the HttpDNS query. A local lookup runs, synchronously on this thread,
        // only when the network stack is 3 (logged as dual stack). Otherwise ldnsResult stays
        // empty.
        if (hdnsResult != null) {
            Logger2.debug("HttpDns cache hit.");
            if (3 == NetworkUtils.getNetworkStack()) {
                Logger2.debug("Cur network stack is dual stack");
                ldnsResult = ldnsLookup.lookup(host);
            }
            dnsResult = DnsResultBuilder.buildFromCache(ldnsResult, hdnsResult);
            resolved = true;
            fromCache = true;
            return;
        }

        // DnsCache.get returned null here, so the empty default is restored before the parallel
        // lookups.
        hdnsResult = HdnsResult.createEmpty();
        // 用于并发解析DNS同步
        CountDownLatch lookupLatch = new CountDownLatch(2);

        DnsLookupTask<LdnsResult> ldnsTask = new DnsLookupTask<LdnsResult>(lookupLatch, ldnsLookup, host);
        DnsLookupTask<HdnsResult> hdnsTask = new DnsLookupTask<HdnsResult>(lookupLatch, hdnsLookup, host);

        ThreadPool.executor.execute(ldnsTask);
        ThreadPool.executor.execute(hdnsTask);

        boolean timeout = true;
        // Waits at most the configured timeout. An interrupt counts as a timeout.
        try {
            // 为了不block线程 所以传入timeout
            timeout = !lookupLatch.await(DnsConfig.getTimeout(), TimeUnit.MILLISECONDS);
        } catch (InterruptedException ignored) {
        }

        // On timeout, the configured timeout is recorded as each lookup's time. getStats reports
        // it as ldns_time and hdns_time.
        if (timeout) {
            ldnsLookup.timeout = DnsConfig.getTimeout();
            hdnsLookup.timeout = DnsConfig.getTimeout();
        }

        // 获取到的dns解析结果不为空时覆盖默认值
        LdnsResult ldnsResult = ldnsTask.result;
        // A lookup still running after the wait leaves its result null, so the default is kept.
        if (ldnsResult != null) {
            this.ldnsResult = ldnsResult;
        }
        HdnsResult hdnsResult = hdnsTask.result;
        if (hdnsResult != null) {
            this.hdnsResult = hdnsResult;
        }
        dnsResult = DnsResultBuilder.build(this.ldnsResult, this.hdnsResult);

        resolved = true;
        fromCache = false;
    }

    public Map<String, String> getStats() {
        // Capacity 9 matches the nine keys below. Before run completes, the map is returned empty.
        Map<String, String> stats = new HashMap<String, String>(9);
        if (!resolved) {
            return stats;
        }
        stats.put("domain", host);
        stats.put("dns", dnsResult.toString());
        stats.put("isCache", String.valueOf(fromCache));
        stats.put("ldns_ip", getLdnsIps());
        stats.put("ldns_time", String.valueOf(ldnsLookup.timeout));
        stats.put("hdns_ip", getHdnsIp());
        // ttl和clientIP
        stats.put("ttl", String.valueOf(hdnsResult.ttl));
        stats.put("clientIP", hdnsResult.clientIp);

        stats.put("hdns_time", String.valueOf(hdnsLookup.timeout));
        return stats;
    }

    public String[] getHostIps() {
        if (!resolved) {
            // Same {"0", "0"} shape as the HttpDnsManager fallback.
            return new String[] { "0", "0" };
        }
        return dnsResult.toIpArray();
    }

    private String getLdnsIps() {
        // Both parts "0" means no local result and yields "". Otherwise the form is
        // "primary,secondary".
        if ("0".equals(ldnsResult.getPrimaryIps()) && "0".equals(ldnsResult.getSecondaryIps())) {
            return "";
        }
        return ldnsResult.getPrimaryIps() + "," + ldnsResult.getSecondaryIps();
    }

    private String getHdnsIp() {
        return hdnsResult.getIp();
    }
}
