/*
 * Declares two native entry points that each pass a string.
 */
package com.jalnovel.gcloud.gem.utils;

public class JNIHelper {

    public static native void SendInfo(String content);

    public static native void SendQualityInfo(String content);
}
