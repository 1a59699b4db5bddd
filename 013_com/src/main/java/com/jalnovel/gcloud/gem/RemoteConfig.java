/*
 * Gives static access to remote settings. Once setConfigProvider installs a provider, int and
 * string queries go to it. Until then, or after null is set, each query returns the caller's
 * default unchanged.
 */
package com.jalnovel.gcloud.gem;

import com.tencent.gcloud.httpdns.core.config.IRemoteConfigProvider;

public class RemoteConfig {
    /**
     * Shared by all callers, and the most recent setConfigProvider call replaces any earlier
     * provider.
     */
    private static IRemoteConfigProvider provider;

    public static void setConfigProvider(IRemoteConfigProvider provider){
        RemoteConfig.provider = provider;
    }

    public static int getConfigInt(String key, int defaultValue){
        int value = defaultValue;
        if(provider != null)
            value = provider.getInt(key, defaultValue);
        return value;
    }

    public static String getConfigString(String key, String defaultValue){
        String value = defaultValue;
        if(provider != null)
            value = provider.getString(key, defaultValue);
        return value;
    }
}
