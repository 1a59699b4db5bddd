/*
 * Wraps each native config getter so that any Throwable yields the supplied default instead of
 * reaching the caller. The provider class reaches the native side only through these methods.
 */
package com.tencent.gcloud.httpdns.config;

public class JniWrapper {

    public static int getInt(String configName, int defValue) {
        try {
            return Jni.getInt(configName, defValue);
        } catch (Throwable t) {
            return defValue;
        }
    }

    public static long getLong(String configName, long defValue) {
        try {
            return Jni.getLong(configName, defValue);
        } catch (Throwable t) {
            return defValue;
        }
    }

    public static double getDouble(String configName, double defValue) {
        try {
            return Jni.getDouble(configName, defValue);
        } catch (Throwable t) {
            return defValue;
        }
    }

    public static boolean getBool(String configName, boolean defValue) {
        try {
            return Jni.getBool(configName, defValue);
        } catch (Throwable t) {
            return defValue;
        }
    }

    public static String getString(String configName, String defValue) {
        try {
            return Jni.getString(configName, defValue);
        } catch (Throwable t) {
            return defValue;
        }
    }
}
