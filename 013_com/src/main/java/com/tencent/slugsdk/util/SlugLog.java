/*
 * Wraps android.util.Log, prefixing every tag with "SlugSdk-->" and catching any exception thrown
 * while logging so that logging never fails the caller.
 */
package com.tencent.slugsdk.util;

import android.util.Log;

public class SlugLog {

    private static final String TAG = "SlugSdk-->";

    public static void e(String tag, Exception e) {
        try {
            // A null exception logs fixed text; an exception with no message falls back to the
            // string form of its stack trace array.
            String msg = e == null ? "Exception e is null" : e.getMessage() == null ? e.getStackTrace().toString() : e.getMessage();
            Log.e(TAG + tag, msg);
        } catch (Exception e1) {
            // The fallback uses the unprefixed tag.
            Log.e(tag, "SlugLog.e Exception error");
        }
    }

    public static void e(String tag, String msg) {
        try {
            Log.e(TAG + tag, msg);
        } catch (Exception e) {
            e(tag, "SlugLog.e msg error");
        }
    }

    public static void d(String tag, String msg) {
        try {
            Log.d(TAG + tag, msg);
        } catch (Exception e) {

        }
    }

    public static void i(String tag, String msg) {
        try {
            Log.i(TAG + tag, msg);
        } catch (Exception e) {

        }
    }

    public static void v(String tag, String msg) {
        try {
            Log.v(TAG + tag, msg);
        } catch (Exception e) {

        }
    }

    public static void w(String tag, String msg) {
        try {
            Log.w(TAG + tag, msg);
        } catch (Exception e) {

        }
    }
}
