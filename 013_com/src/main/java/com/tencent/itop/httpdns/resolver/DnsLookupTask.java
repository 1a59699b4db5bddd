/*
 * Runs one DNS lookup for a host on a worker thread and keeps the answer in result for the thread
 * that started it. It caches answers that are valid DnsResponse objects, then counts down the
 * shared latch.
 */
package com.tencent.itop.httpdns.resolver;

import android.text.TextUtils;

import com.tencent.gcloud.httpdns.DnsCache;
import com.tencent.gcloud.httpdns.DnsResolver;
import com.tencent.gcloud.httpdns.DnsResponse;
import com.tencent.gcloud.httpdns.IpList;
import com.tencent.gcloud.httpdns.base.log.DnsLog;

import java.util.concurrent.CountDownLatch;

/**
 * @Description: DNS解析任务
 *
 * @param <T>
 *            LDNS或HttpDNS解析结果类型
 */
public final class DnsLookupTask<T extends IpList> implements Runnable {
    private CountDownLatch latch;
    private DnsResolver<T> source;
    private String host;

    T result = null;

    DnsLookupTask(CountDownLatch latch, DnsResolver<T> source, String host) {
        this.latch = latch;
        this.source = source;
        this.host = host;
    }

    @Override
    public void run() {
        // Returns without counting down, so the thread waiting on the latch only gets past this
        // task through its await timeout.
        if (latch == null || source == null || TextUtils.isEmpty(host)) {
            return;
        }
        // DNS解析
        result = source.resolve(host);
        //添加HttpDns解析结果缓存
        if(result != null && result instanceof DnsResponse && DnsResponse.isValid((DnsResponse)result)){
            DnsLog.d("Cache httpDns.");
            DnsCache.putCache(host, "", (DnsResponse)result);
        }
        // CountDownLatch makes the write to result visible to a thread whose await returns true;
        // if resolve throws, this line is skipped.
        latch.countDown();
    }
}
