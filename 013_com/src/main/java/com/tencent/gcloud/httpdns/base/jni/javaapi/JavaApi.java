/*
 * Runs one of two descriptor calls on the NetworkBinding that ResolverCache returns for the app
 * context and a network type, and passes back that call's int result. The result is -1 when no
 * resolver is found or it has no network, and -11 when any Throwable is raised along the way.
 */
package com.tencent.gcloud.httpdns.base.jni.javaapi;

import com.tencent.gcloud.httpdns.NetworkBinding;
import com.tencent.gcloud.httpdns.ResolverCache;
import com.tencent.gcloud.httpdns.base.log.DnsLog;
import com.tencent.gcloud.httpdns.core.HttpDnsManager;

public class JavaApi {

    public static int bindSocketWithNetType(int fd, int bindNetType, boolean bindElseUnbind) {
        int result = -1;
        try {
            NetworkBinding resolver = ResolverCache.getResolver(HttpDnsManager.getAppContext(), bindNetType);
            if (resolver != null && resolver.getNetwork() != null) {
                // A true flag uses getTimeout(fd) and a false flag uses getRetryLimit(fd); both
                // get the raw descriptor unchanged.
                result = bindElseUnbind ? resolver.getTimeout(fd) : resolver.getRetryLimit(fd);
                DnsLog.d("c2j call bindSocketWithNetType, fd:" + fd + ", bindNetType:" + bindNetType
                        + ", bindElseUnbind:" + bindElseUnbind + ", result:" + result);
                return result;
            }
            return result;
        } catch (Throwable t) {
            DnsLog.e(t, "c2j call bindSocketWithNetType exception, fd:" + fd + ", bindNetType:" + bindNetType
                    + ", bindElseUnbind:" + bindElseUnbind);
            // Catching Throwable also covers errors, so the caller always gets an int back rather
            // than an exception.
            return -11;
        }
    }
}
