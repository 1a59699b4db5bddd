/*
 * Declares static native methods, implemented outside Java, for a network stack query, byte-array
 * processing and getting and setting a key string.
 */
package com.tencent.gcloud.httpdns.base.jni;

public class Jni {
    public static native int getNetworkStack(int networkType);

    public static native byte[] dnsCrypt(byte[] data, int enc);

    public static native void setDnsKey(String dnskey);

    public static native String getDnsKey();
}
