/*
 * Forwards test log text to the native method and ignores any Throwable it raises.
 */
package com.tencent.gcloud.httpdns.test;

public final class JniWrapper {

	public static void OnTestLog(String testLog) {
		try {
			Jni.OnTestLog(testLog);
		} catch (Throwable throwable) {
		}
	}

}
