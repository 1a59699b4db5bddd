/*
 * Reads three HttpDns settings from a remote provider set through setProvider. When no provider is
 * set, each getter returns its built-in default.
 */
package com.tencent.gcloud.httpdns;

import com.tencent.gcloud.httpdns.core.config.IRemoteConfigProvider;

final class RemoteConfigHolder {
    private static IRemoteConfigProvider provider;

    static void setProvider(IRemoteConfigProvider rcp) {
        provider = rcp;
    }

    /**
     * Returns the stored value without a range check, unlike the other two getters.
     */
    static int getRetry4a() {
        if (provider == null) {
            return 1;
        }
        return provider.getInt("hdns_4a_retry_ctl", 1);
    }

    static int getRetryCtl() {
        if (provider == null) {
            return 3;
        }
        int retry = provider.getInt("hdns_retry_ctl", 3);
        // A value that HttpDnsConfig.isValidTimeout rejects falls back to 3.
        if (!HttpDnsConfig.isValidTimeout(retry)) {
            return 3;
        }
        return retry;
    }

    static int getUseHttpDns() {
        if (provider == null) {
            return 1;
        }
        int type = provider.getInt("useHttpDns", 1);
        // A type that HttpDnsConfig.isValidType rejects falls back to 1.
        if (!HttpDnsConfig.isValidType(type)) {
            return 1;
        }
        return type;
    }
}
