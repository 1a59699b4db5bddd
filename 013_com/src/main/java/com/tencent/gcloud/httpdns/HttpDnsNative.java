/*
 * Wraps the JNI entry points so native failures do not propagate. Each method catches any
 * Throwable, logs a warning and returns a fallback: 0, an empty key, null, or nothing for the
 * setter. The static block tries to load the native library when the class initializes; if that
 * fails, only a warning is logged and the class still initializes.
 */
package com.tencent.gcloud.httpdns;

import com.tencent.gcloud.httpdns.base.jni.Jni;
import com.tencent.gcloud.httpdns.base.log.DnsLog;

/**
 * <p>对JNI代码做个封装，集中放到一个类处理</p>
 */
public final class HttpDnsNative {

    public static int getNetworkStack(int useHttpDns) {
        int networkStack = 0;
        try {
            networkStack = Jni.getNetworkStack(useHttpDns);
        } catch (Throwable e) {
            DnsLog.w("Get network stack failed");
        }
        return networkStack;
    }

    public static String getDnsKey() {
        String key = "";
        try {
            key = Jni.getDnsKey();
        } catch (Throwable e) {
            DnsLog.w("Get Dns Key failed");
        }
        return key;
    }

    public static void setDnsKey(String key) {
        try {
            Jni.setDnsKey(key);
        } catch (Throwable e) {
            DnsLog.w("Set Dns Key failed");
        }
    }

    /**
     * CryptoUtil passes 1 to encrypt and 0 to decrypt. Returns null when the native call throws.
     */
    public static byte[] dnsCrypt(byte[] decryptContent, int encryptType) {
        try {
            return Jni.dnsCrypt(decryptContent, encryptType);
        } catch (Throwable e) {
            DnsLog.w("dns Crypt failed");
        }
        return null;
    }

    static {
        try {
            System.loadLibrary("HttpDnsCore");
        } catch (Throwable throwable) {
            DnsLog.w("Load httpdns so failed, exception:" + throwable);
        }
    }
}
