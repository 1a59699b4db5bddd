package com.tencent.itop.httpdns.resolver;

import android.text.TextUtils;

import com.tencent.itop.httpdns.resolver.lookup.DnsSource;
import com.tencent.itop.httpdns.resolver.lookup.hdns.HdnsResult;
import com.tencent.itop.httpdns.resolver.lookup.result.DnsRecord;
import com.tencent.itop.httpdns.base.log.Logger2;

import java.util.concurrent.CountDownLatch;

/**
 * @Description: DNS解析任务
 *
 * @param <T>
 *            LDNS或HttpDNS解析结果类型
 */
public final class DnsLookupTask<T extends DnsRecord> implements Runnable {
    private CountDownLatch latch;
    private DnsSource<T> source;
    private String host;

    /**
     * Read by the resolver after the latch wait. Still null if the lookup has not finished.
     */
    T result = null;

    DnsLookupTask(CountDownLatch latch, DnsSource<T> source, String host) {
        this.latch = latch;
        this.source = source;
        this.host = host;
    }

    @Override
    public void run() {
        // Returning here skips countDown, so the waiting resolver blocks until its timeout.
        if (latch == null || source == null || TextUtils.isEmpty(host)) {
            return;
        }
        // DNS解析
        result = source.lookup(host);
        //添加HttpDns解析结果缓存
        if(result != null && result instanceof HdnsResult && HdnsResult.isCacheable((HdnsResult)result)){
            Logger2.debug("Cache httpDns.");
            DnsCache.put(host, (HdnsResult)result);
        }
        // Only HttpDNS results passing isCacheable are stored. Caching happens before countDown,
        // so the cache is filled before the waiter is released.
        latch.countDown();
    }
}
