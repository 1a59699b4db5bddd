/*
 * Declares native static methods implemented outside Java; the long token returned by
 * createReportEvent is the handle that the add, report and destroy calls take.
 */
package com.jalnovel.gcloud.gem.jni;

public final class Jni {
    public native static long createReportEvent(int environment,String name);
    public native static void destroyReportEvent(long token);
    public native static void addSS(long token,String key,String val);
    public native static void addIS(long token,int keyId,String val);
    public native static void addIL(long token,int keyId,long val);
    public native static void report(long token);
    public native static void GSDKLogCallback(String log);
}
