/*
 * Resolves a domain with the system resolver, either on a bound auxiliary network or on the
 * default one. Types 0 to 4 use the cached NetworkBinding from ResolverCache, which may call
 * getNetworkCode on it first. Any other type goes straight to InetAddress.getAllByName. An empty
 * domain, a null context, a missing binding or any exception all produce the shared empty
 * response.
 */
package com.tencent.gcloud.httpdns;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.gcloud.httpdns.base.log.DnsLog;

import java.net.InetAddress;

public class LocalDnsResolver implements DnsResolver<LocalDnsResponse> {


    private final Context context;
    private final int resolverType;

    public LocalDnsResolver(Context context, int resolverType) {
        this.context = context;
        this.resolverType = resolverType;
    }

    @Override
    public LocalDnsResponse resolve(String domain){
        if (TextUtils.isEmpty(domain)) {
            return LocalDnsResponse.empty();
        } else {
            DnsLog.d("LocalDns(domain:%s) start.", new Object[]{domain});
            try {
                // Same 0–4 range ResolverCache accepts. For example, -1 or 5 falls through to the
                // default resolver.
                if (this.resolverType > -1 && this.resolverType < 5) {
                    if (this.context != null) {
                        NetworkBinding resolver = ResolverCache.getResolver(this.context, this.resolverType);
                        if (resolver != null) {
                            String[] ipArr = resolver.resolveDomain(domain);
                            return new LocalDnsResponse(ipArr);
                        }
                    }
                    return LocalDnsResponse.empty();
                } else {
                    return DnsResultParser.fromLocal(InetAddress.getAllByName(domain));
                }
            } catch (Exception ex) {
                return LocalDnsResponse.empty();
            }
        }
    }

    @Override
    public int getAttemptCount() {
        // Reports zero attempts for local lookups.
        return 0;
    }

    public String toString() {
        return "LocalDnsImpl{}";
    }
}
