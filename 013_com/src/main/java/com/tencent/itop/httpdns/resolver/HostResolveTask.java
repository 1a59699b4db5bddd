/*
 * Resolves one host synchronously and records the outcome for reporting. run first tries the
 * cached HttpDNS IPv4 answer. On a miss it starts a local DNS lookup and an HttpDNS lookup in
 * parallel through DnsLookupTask, waits on a shared latch up to the configured timeout, and
 * combines whatever results arrived through ResultBuilder. getHostIps and getStats read the state
 * run leaves behind, so they must be called after run; before it they return placeholder values.
 */
package com.tencent.itop.httpdns.resolver;

import android.text.TextUtils;

import com.tencent.gcloud.httpdns.DnsCache;
import com.tencent.gcloud.httpdns.DnsIpResult;
import com.tencent.gcloud.httpdns.DnsResponse;
import com.tencent.gcloud.httpdns.ExecutorHolder;
import com.tencent.gcloud.httpdns.HttpDnsConfig;
import com.tencent.gcloud.httpdns.HttpDnsException;
import com.tencent.gcloud.httpdns.HttpDnsImpl;
import com.tencent.gcloud.httpdns.LocalDnsResolver;
import com.tencent.gcloud.httpdns.LocalDnsResponse;
import com.tencent.gcloud.httpdns.NetTypeUtil;
import com.tencent.gcloud.httpdns.ResultBuilder;
import com.tencent.gcloud.httpdns.TimedDns;
import com.tencent.gcloud.httpdns.base.log.DnsLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class HostResolveTask implements Runnable {
    /**
     * "0" marks a missing host; run returns at once for it and resolved stays false.
     */
    private String host = "0";
    /**
     * Both start as empty responses, so a lookup that yields nothing leaves an empty response, not
     * null, for merging and stats.
     */
    private LocalDnsResponse ldnsResult = LocalDnsResponse.empty();
    private DnsResponse hdnsResult = DnsResponse.empty();
    private DnsIpResult dnsResult = null;

    private TimedDns<LocalDnsResponse> ldnsLookup;
    private TimedDns<DnsResponse> hdnsLookup;

    private boolean resolved = false;
    private boolean fromCache = false;

    HostResolveTask(String host) {
        if (!TextUtils.isEmpty(host)) {
            this.host = host;
        }
        try {
            ldnsLookup = new TimedDns<LocalDnsResponse>(new LocalDnsResolver(null, -1));
            hdnsLookup = new TimedDns<DnsResponse>(new HttpDnsImpl(null, -1, HttpDnsConfig.getRetryCtl()));
        } catch (HttpDnsException e) {
        }

    }

    @Override
    public void run() {
        if ("0".equals(host)) {
            return;
        }

        // HttpDNS缓存命中
        hdnsResult = DnsCache.getV4(host, "");
        if (hdnsResult != null) {
            DnsLog.d("HttpDns cache hit.");
            // On a cache hit only the local lookup can still run, and only when the network check
            // reports dual stack, as the log says; it runs on this thread rather than in parallel.
            if (3 == NetTypeUtil.normalizeNetType(-1)) {
                DnsLog.d("Cur network stack is dual stack");
                ldnsResult = ldnsLookup.resolve(host);
            }
            dnsResult = ResultBuilder.build(3, ldnsResult, hdnsResult, null);
            resolved = true;
            fromCache = true;
            return;
        }

        hdnsResult = DnsResponse.empty();
        // 用于并发解析DNS同步
        CountDownLatch lookupLatch = new CountDownLatch(2);

        DnsLookupTask<LocalDnsResponse> ldnsTask = new DnsLookupTask<LocalDnsResponse>(lookupLatch, ldnsLookup, host);
        DnsLookupTask<DnsResponse> hdnsTask = new DnsLookupTask<DnsResponse>(lookupLatch, hdnsLookup, host);

        ExecutorHolder.cachedExecutor.execute(ldnsTask);
        ExecutorHolder.cachedExecutor.execute(hdnsTask);

        boolean timeout = true;
        try {
            // 为了不block线程 所以传入timeout
            timeout = !lookupLatch.await(HttpDnsConfig.getTimeout(), TimeUnit.MILLISECONDS);
        } catch (InterruptedException ignored) {
        }

        if (timeout) {
            ldnsLookup.delay = HttpDnsConfig.getTimeout();
            hdnsLookup.delay = HttpDnsConfig.getTimeout();
        }

        // 获取到的dns解析结果不为空时覆盖默认值
        LocalDnsResponse ldnsResult = ldnsTask.result;
        if (ldnsResult != null) {
            this.ldnsResult = ldnsResult;
        }
        DnsResponse hdnsResult = hdnsTask.result;
        if (hdnsResult != null) {
            this.hdnsResult = hdnsResult;
        }
        dnsResult = ResultBuilder.build(3, this.ldnsResult, this.hdnsResult, null);

        // Set even after a timeout, so getStats and getHostIps then report the partial result.
        resolved = true;
        fromCache = false;
    }

    /**
     * Returns an empty map until run has resolved, so no field below is read before dnsResult is
     * built.
     */
    public Map<String, String> getStats() {
        Map<String, String> stats = new HashMap<String, String>(9);
        if (!resolved) {
            return stats;
        }
        stats.put("domain", host);
        stats.put("dns", dnsResult.toString());
        stats.put("isCache", String.valueOf(fromCache));
        stats.put("ldns_ip", getLdnsIps());
        stats.put("ldns_time", String.valueOf(ldnsLookup.delay));
        stats.put("hdns_ip", getHdnsIp());
        // ttl和clientIP
        stats.put("ttl", String.valueOf(hdnsResult.getTtl()));
        stats.put("clientIP", hdnsResult.getClientIp());

        stats.put("hdns_time", String.valueOf(hdnsLookup.delay));
        return stats;
    }

    public String[] getHostIps() {
        if (!resolved) {
            return new String[] { "0", "0" };
        }
        return dnsResult.getIpArray();
    }

    private String getLdnsIps() {
        if ("0".equals(ldnsResult.getFirstIpv4()) && "0".equals(ldnsResult.getFirstIpv6())) {
            return "";
        }
        return ldnsResult.getFirstIpv4() + "," + ldnsResult.getFirstIpv6();
    }

    private String getHdnsIp() {
        return hdnsResult.getIpsJoined();
    }
}
