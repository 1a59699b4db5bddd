/*
 * Serves remote config lookups by forwarding each typed getter to JniWrapper. JniWrapper returns
 * the caller's default whenever the native lookup throws, so none of these methods propagates an
 * exception.
 */
package com.tencent.gcloud.httpdns.config;

import com.tencent.gcloud.httpdns.core.config.IRemoteConfigProvider;

public final class GCloudCoreRemoteConfigProvider implements IRemoteConfigProvider {

    @Override
    public int getInt(String key, int defValue) {
        return JniWrapper.getInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return JniWrapper.getLong(key, defValue);
    }

    @Override
    public double getDouble(String key, double defValue) {
        return JniWrapper.getDouble(key, defValue);
    }

    @Override
    public boolean getBool(String key, boolean defValue) {
        return JniWrapper.getBool(key, defValue);
    }

    @Override
    public String getString(String key, String defValue) {
        // A null default is passed to the native call as it stands and comes back unchanged on
        // failure.
        return JniWrapper.getString(key, defValue);
    }
}
