package com.tencent.gcloud.httpdns.core.config;

/**
 * A source of remote (cloud) settings by key; each getter returns the given default when the key
 * is unknown.
 */
public interface IRemoteConfigProvider {
    /**
     * For an unknown key each getter answers defValue as given, so a null String default comes
     * back as null.
     */
    int getInt(String key, int defValue);

    long getLong(String key, long defValue);

    double getDouble(String key, double defValue);

    boolean getBool(String key, boolean defValue);

    String getString(String key, String defValue);
}
