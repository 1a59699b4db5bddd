/*
 * Runs one resolver for one domain on a worker thread and keeps its answer for the thread waiting
 * on the shared latch. HttpDns answers that are valid are also written to DnsCache under the
 * domain and network type.
 */
package com.tencent.gcloud.httpdns;

import android.text.TextUtils;

import com.tencent.gcloud.httpdns.base.log.DnsLog;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;

public final class DnsQueryTask<T extends IpList> implements Runnable {
    private DnsResolver<T> resolver;
    private String domain;
    private String netType;
    private int typeMask;
    private CountDownLatch latch;

    private T result;

    public DnsQueryTask(CountDownLatch latch, DnsResolver<T> resolver,
                        String domain, String netType, int typeMask) {
        this.latch = latch;
        this.resolver = resolver;
        this.domain = domain;
        this.netType = netType;
        this.typeMask = typeMask;
    }

    public T getResult() {
        return result;
    }

    @Override
    public void run() {
        // Without a latch, a resolver or a domain there is nothing to report, so the task ends
        // with a null result.
        if (this.latch == null || resolver == null || TextUtils.isEmpty(this.domain)) {
            return;
        }
        // Network code passed to the native stack query: cellular 0, wifi 1, anything else -1.
        int net = -1;
        if (Objects.equals(netType, "cellular")) {
            net = 0;
        } else if (Objects.equals(netType, "wifi")) {
            net = 1;
        }
        // Mask 3 skips the check. Otherwise the query runs only if the current stack has every bit
        // in the mask. Example: mask 2 on stack 1 gives 1&2=0, which is not 2, so the task returns
        // with no result.
        if (3 != this.typeMask) {
            int netStack = NetTypeUtil.normalizeNetType(net);
            if (this.typeMask != (netStack & this.typeMask)) {
                return;
            }
        }
        result = resolver.resolve(domain);
        DnsLog.d("%s resolve %s: %s", resolver, domain, result);
        // Only DnsResponse results are cached, so local DNS answers never reach DnsCache.
        if (result instanceof DnsResponse) {
            if (DnsResponse.isValid((DnsResponse) result)) {
                DnsLog.d("Cache httpDns.");
                DnsCache.putCache(domain, netType, (DnsResponse) result);
            }
        }

        // Counted down after result is set, so a waiter released by the latch sees the answer.
        this.latch.countDown();
    }
}
