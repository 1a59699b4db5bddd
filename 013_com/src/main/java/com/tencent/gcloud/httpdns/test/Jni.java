/*
 * Declares the native method that receives test log text.
 */
package com.tencent.gcloud.httpdns.test;

public final class Jni {
	
	public static native void OnTestLog(String testLog);

}
