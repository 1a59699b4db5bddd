/*
 * Declares five static native getters for named configuration values, one per value type, each
 * handed a default from the caller.
 */
package com.tencent.gcloud.httpdns.config;

public final class Jni {

    public static native int getInt(String configName, int defValue);

    public static native long getLong(String configName, long defValue);

    public static native double getDouble(String configName, double defValue);

    public static native boolean getBool(String configName, boolean defValue);

    public static native String getString(String configName, String defValue);
}
