/*
 * Wraps each native event call in a catch of Throwable, so an unlinked native method
 * (UnsatisfiedLinkError) or any other failure becomes a return value instead of an exception.
 * createReportEvent returns INVALID_EVENT on failure, and each of the other event wrappers returns
 * true once the native call returns and false if it throws.
 */
package com.jalnovel.gcloud.gem.jni;

import com.jalnovel.gcloud.gem.utils.Logger;

public final class JniWrapper {

    /**
     * Zero is the failure token; ReportBridge.INVALID_EVENT_TOKEN has the same value, and callers
     * compare against it before using a token.
     */
    public static final long INVALID_EVENT = 0;

    public static long createReportEvent(int environment, String name) {
        try {
            return Jni.createReportEvent(environment, name);
        } catch (Throwable e) {
            return INVALID_EVENT;
        }
    }

    public static boolean addSS(long token, String key, String val) {
        try {
            Jni.addSS(token, key, val);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean addIS(long token, int keyId, String val) {
        try {
            Jni.addIS(token, keyId, val);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean addIL(long token, int keyId, long val) {
        try {
            Jni.addIL(token, keyId, val);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean report(long token) {
        try {
            Jni.report(token);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean destroyReportEvent(long token) {
        try {
            Jni.destroyReportEvent(token);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Unlike the event wrappers, this one logs the caught throwable through Logger.d before
     * returning false.
     */
    public static boolean GSDKLogCallback(String log) {
        boolean result = false;
        try {
            Jni.GSDKLogCallback(log);
            result = true;
        } catch (Throwable e) {
            Logger.d("GSDKLogCallback failed", e);
        }

        return result;
    }
}
