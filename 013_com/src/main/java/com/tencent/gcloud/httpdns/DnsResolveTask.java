/*
 * Resolves one domain by combining a local DNS lookup with HttpDns lookups for IPv4 and IPv6, and
 * keeps the merged addresses plus timings for reporting. run does the work once. It derives the IP
 * stack for the network type, and serves from DnsCache when every wanted family hits. Otherwise it
 * starts DnsQueryTask workers on the cached executor, waits on latches bounded by the configured
 * timeout, and passes the results to ResultBuilder. getIps and toReportMap return placeholders
 * until run sets finished.
 */
package com.tencent.gcloud.httpdns;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.gcloud.httpdns.base.log.DnsLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/*
  * This class implements a task to resolve both local&remote dns ip list and keep the combined
  * result for the caller.
 */
public final class DnsResolveTask implements Runnable {

    /**
     * "0" marks a missing domain, and run then finishes at once without resolving.
     */
    private String domain = "0";
    /**
     * Bit 1 means IPv4 and bit 2 means IPv6, so 3 means both. The value stays 3 unless
     * ResolverCache has a resolver for the network.
     */
    private int netStack = 3;
    private String netType = "";
    private LocalDnsResponse localResult = LocalDnsResponse.empty();

    private DnsResponse v4Result = DnsResponse.empty();
    private DnsResponse v6Result = DnsResponse.empty();
    private DnsIpResult result = DnsIpResult.getInstance();

    private TimedDns<LocalDnsResponse> localDns;
    private TimedDns<DnsResponse> httpDnsV4;
    private TimedDns<DnsResponse> httpDnsV6;

    private Context context;

    /**
     * Set at the end of every path through run; getIps and toReportMap check it before reading
     * results.
     */
    private boolean finished = false;

    /**
     * isCache is set only by an IPv4 cache hit, and hitV6Cache only by an IPv6 cache hit.
     */
    private boolean isCache = false;
    private boolean hitV6Cache = false;
    private final int mode;

    public DnsResolveTask(Context context, int mode, String domain, String netType) {
        this.context = context;
        this.mode = mode;
        this.netType = netType;
        if (!TextUtils.isEmpty(domain)) {
            this.domain = domain;
        }
    }

    // Returns true when no HttpDns query is needed for Inet6 (not requested or served from cache).
    private boolean tryInet6Cache(boolean inet6Available) {
        // Starts true when IPv6 is not wanted, so the caller treats that family as already served.
        boolean satisfied = !inet6Available;
        if (inet6Available) {
            DnsResponse r = DnsCache.getV6(domain, netType);
            if (r == null) {
                satisfied = false;
            } else {
                DnsLog.d("HttpDns cache for Inet6 hit.");
                v6Result = r;
                hitV6Cache = true;
                satisfied = true;
            }
        }
        return satisfied;
    }

    public int getDnsTime() {
        // Returns the longest of the three timers in milliseconds. The local delay counts only
        // when positive, so the -1 from markSkipped gives 0. Example: local 40, IPv4 120 and no
        // IPv6 timer gives 120.
        int dnsDelay = localDns != null && localDns.delay > 0
                ? localDns.delay : 0;
        if (httpDnsV4 != null) {
            int dnsDelayHttp = httpDnsV4.delay;
            if (dnsDelayHttp > dnsDelay) {
                dnsDelay = dnsDelayHttp;
            }
        }
        if (httpDnsV6 != null) {
            int dnsDelayHttp6 = httpDnsV6.delay;
            if (dnsDelayHttp6 > dnsDelay) {
                dnsDelay = dnsDelayHttp6;
            }
        }
        return dnsDelay;
    }

    public String[] getIps() {
        if (!finished) {
            // Same two-element shape as getIpArray, so callers can index it before run completes.
            return new String[]{"0", "0"};
        }
        return result.getIpArray();
    }

    public Map<String, String> toReportMap() {
        Map<String, String> reports = new HashMap<>(24);
        // An unfinished task yields an empty map rather than placeholder values.
        if (!finished) {
            return reports;
        }
        reports.put("dns_total_result", result.toString());
        reports.put("dns_total_time_ms", String.valueOf(getDnsTime()));
        // dns_ips carries the chosen IPv4 address and dns_4a_ips the chosen IPv6 address.
        reports.put("dns_ips", result.ipv4Info.ip);
        reports.put("dns_4a_ips", result.ipv6Info.ip);
        reports.put("channel", "http");
        reports.put("domain", domain);
        reports.put("net_stack", String.valueOf(netStack));
        reports.put("ldns_ip", getLdnsIp());
        reports.put("ldns_time", String.valueOf(localDns != null ? localDns.delay : 0));
        reports.put("isCache", String.valueOf(isCache ? 1 : 0));
        // The error code is 0 for a valid response and -1 otherwise, which includes a family that
        // was never queried.
        reports.put("hdns_a_err_code", String.valueOf(DnsResponse.isValid(v4Result) ? 0 : -1));
        reports.put("hdns_a_err_msg", "");
        reports.put("hdns_ip", v4Result.getIpsJoined());
        reports.put("ttl", String.valueOf(v4Result.getTtl()));
        reports.put("clientIP", v4Result.getClientIp());
        reports.put("hdns_time", String.valueOf(httpDnsV4 != null ? httpDnsV4.delay : 0));
        reports.put("hdns_a_retry", String.valueOf(httpDnsV4 != null ? httpDnsV4.getAttemptCount() : 0));
        reports.put("hdns_4a_cache_hit", String.valueOf(hitV6Cache));
        reports.put("hdns_4a_err_code", String.valueOf(DnsResponse.isValid(v6Result) ? 0 : -1));
        reports.put("hdns_4a_err_msg", "");
        reports.put("hdns_4a_ips", v6Result.getIpsJoined());
        reports.put("hdns_4a_ttl", String.valueOf(v6Result.getTtl()));
        reports.put("hdns_4a_client_ip", v6Result.getClientIp());
        reports.put("hdns_4a_time_ms", String.valueOf(httpDnsV6 != null ? httpDnsV6.delay : 0));
        reports.put("hdns_4a_retry", String.valueOf(httpDnsV6 != null ? httpDnsV6.getAttemptCount() : 0));
        reports.put("useHttpDns", String.valueOf(mode));
        reports.put("hdns_retry_ctl", String.valueOf(HttpDnsConfig.getRetryCtl()));
        reports.put("hdns_4a_retry_ctl", String.valueOf(HttpDnsConfig.getRetryCtl4a()));

        return reports;
    }

    @Override
    public void run() {

        if ("0".equals(domain)) {
            finished = true;
            return;
        }

        boolean cache = false;
        // Maps netType to a code for ResolverCache, the stack query and the resolvers: cellular 0,
        // wifi 1, anything else -1.
        int net = -1;
        if (Objects.equals(netType, "cellular")) {
            net = 0;
        } else if (Objects.equals(netType, "wifi")) {
            net = 1;
        }
        if (ResolverCache.hasResolver(net)) {
            this.netStack = NetTypeUtil.normalizeNetType(net);
        }

        // A stack of 0 means no usable IP family, so the task finishes with the shared empty
        // result.
        if (this.netStack == 0) {
            finished = true;
            return;
        }

        boolean inetAvailable = (1 == (this.netStack & 1));
        boolean inet6Available = (2 == (this.netStack & 2));

        // Both cache lookups run before the && so that a hit on one family is kept even when the
        // other misses.
        boolean v4CacheAvailable = tryInetCache(inetAvailable);
        boolean v6CacheAvailable = tryInet6Cache(inet6Available);
        cache = v4CacheAvailable && v6CacheAvailable;
        DnsLog.d("%suseCache: %b", "[Test]", cache);
        if (cache) {
            // On a full cache hit local DNS is not queried, so ResultBuilder sees only the cached
            // HttpDns answers.
            result = ResultBuilder.build(this.netStack, localResult, v4Result, v6Result);
            finished = true;
            return;
        }
        try {
            localDns = new TimedDns<>(new LocalDnsResolver(context, net));
            // HttpDns timers are made only in modes 1 and 2, and only for families the cache did
            // not serve. A field left null means no remote task starts for that family.
            if (1 == mode
                    || 2 == mode) {
                if (inetAvailable && !v4CacheAvailable) {
                    httpDnsV4
                            = new TimedDns<>(new HttpDnsImpl(context, net, HttpDnsConfig.getRetryCtl()));
                }
                // IPv6 HttpDns is also skipped when the stack is exactly 2, leaving that family to
                // local DNS.
                if (inet6Available && !v6CacheAvailable
                        && 2 != this.netStack) {
                    httpDnsV6
                            = new TimedDns<>(new HttpDnsImpl(context, net, HttpDnsConfig.getRetryCtl4a(),true));
                }
            }
        } catch (HttpDnsException e) {
        }

        // The local query has its own latch and uses mask 3, so DnsQueryTask skips its stack check
        // for it.
        CountDownLatch localLatch = new CountDownLatch(1);
        DnsQueryTask localTask = new DnsQueryTask(localLatch, localDns, domain, netType, 3);
        ExecutorHolder.cachedExecutor.execute(localTask);
        final int modeType = this.netStack;

        // The latch count equals the number of remote tasks started. With none it is 0, await
        // returns true at once, and no timeout is recorded.
        CountDownLatch remoteMultiLatch;
        if (httpDnsV4 != null && httpDnsV6 != null) {
            remoteMultiLatch = new CountDownLatch(2);
        } else if (httpDnsV4 != null || httpDnsV6 != null) {
            remoteMultiLatch = new CountDownLatch(1);
        } else {
            remoteMultiLatch = new CountDownLatch(0);
        }
        DnsQueryTask inetTask = null;
        if (this.httpDnsV4 != null) {
            inetTask = new DnsQueryTask(remoteMultiLatch, httpDnsV4, domain, netType, 1);
            ExecutorHolder.cachedExecutor.execute(inetTask);
        }
        DnsQueryTask inet6Task = null;
        if (this.httpDnsV6 != null) {
            inet6Task = new DnsQueryTask(remoteMultiLatch, httpDnsV6, domain, netType, 2);
            ExecutorHolder.cachedExecutor.execute(inet6Task);
        }

        boolean duplicateTimeOut = false;
        long startTime = System.currentTimeMillis();
        try {
            // One shared deadline covers all remote queries. An interrupt leaves duplicateTimeOut
            // false and continues as if they had finished.
            duplicateTimeOut = !remoteMultiLatch.await(HttpDnsConfig.getTimeout(), TimeUnit.MILLISECONDS);
        } catch (InterruptedException ignore) {
        }
        // A remote answer replaces the empty or cached value only if it is valid and of the
        // expected family. getResult is null when the worker has not finished or returned early.
        if (inetTask != null) {
            DnsResponse r = (DnsResponse) inetTask.getResult();
            if (DnsResponse.isValid(r) && r.isIpv4Response()) {
                v4Result = r;
            }
        }
        if (inet6Task != null) {
            DnsResponse r = (DnsResponse) inet6Task.getResult();
            if (DnsResponse.isValid(r) && r.isIpv6Response()) {
                v6Result = r;
            }
        }
        if (duplicateTimeOut) {
            DnsLog.d("HttpDns(domain:%s), timeout", domain);
            // recordDelay freezes each timer at the time elapsed so far. It writes only while
            // delay is 0, so a query that finishes later keeps this value.
            localDns.recordDelay();
            if (httpDnsV4 != null) {
                httpDnsV4.recordDelay();
            }
            if (httpDnsV6 != null) {
                httpDnsV6.recordDelay();
            }
        } else {
            DnsLog.d("HttpDns(domain:%s), not timeout", domain);
            boolean localDnsTimeOut = false;
            // Local DNS is awaited only when the IPv4 HttpDns query ran without a valid answer, or
            // when no remote query ran at all.
            if ((inetTask != null && !DnsResponse.isValid(v4Result))
                    || (inetTask == null && inet6Task == null)) {
                DnsLog.d("LocalDns(domain:%s), wait for local dns", domain);
                try {
                    // The local wait uses what remains of the same budget. Example: a 3000 ms
                    // timeout with remote queries done after 1200 ms leaves 1800 ms; with nothing
                    // left, no wait happens.
                    int leftTime = HttpDnsConfig.getTimeout() - (int) (System.currentTimeMillis() - startTime);
                    if (leftTime > 0) {
                        localDnsTimeOut = !localLatch.await(leftTime, TimeUnit.MILLISECONDS);
                    }
                } catch (InterruptedException ignore) {
                }
                if (localDnsTimeOut) {
                    localDns.recordDelay();
                }
            } else {
                // Local delay becomes -1 when its answer was not needed: a valid IPv4 HttpDns
                // answer, or only an IPv6 remote query.
                localDns.markSkipped();
            }
        }

        DnsLog.d("LocalDns(domain:%s), get rsp", domain);
        // This read does not wait, so after a timeout or a skip the local answer is used only if
        // its worker already finished; otherwise localResult stays empty.
        LocalDnsResponse lr = (LocalDnsResponse) localTask.getResult();
        if (lr != null) {
            localResult = lr;
        }

        result = ResultBuilder.build(modeType, localResult, v4Result, v6Result);
        finished = true;
    }

    private String getLdnsIp() {
        // Empty when local DNS found neither family, otherwise "ipv4,ipv6" with "0" for a missing
        // one.
        if ("0".equals(localResult.getFirstIpv4()) && "0".equals(localResult.getFirstIpv6())) {
            return "";
        }
        return localResult.getFirstIpv4() + "," + localResult.getFirstIpv6();
    }

    // Returns true when no HttpDns query is needed for Inet (not requested or served from cache).
    private boolean tryInetCache(boolean inetAvailable) {
        boolean satisfied = !inetAvailable;
        if (inetAvailable) {
            DnsResponse r = DnsCache.getV4(domain, netType);
            if (r == null) {
                satisfied = false;
            } else {
                DnsLog.d("HttpDns cache for Inet hit.");
                v4Result = r;
                isCache = true;
                satisfied = true;
            }
        }
        return satisfied;
    }
}
