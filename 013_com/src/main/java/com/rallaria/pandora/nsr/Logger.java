/*
 * Sends debug and error messages to a native logger once NDKHelper reports the library loaded, and
 * otherwise to Android's Log under a fixed tag.
 */
package com.rallaria.pandora.nsr;

import android.util.Log;

import com.rallaria.pandora.srp.util.NDKHelper;

public class Logger {
    public static final int DEBUG = 0;
    public static final int ERROR = 1;


    private static final String TAG = "GameJoyRecorder";

    private static void  log(String str, int level) {
        if (NDKHelper.checkSOLoaded()) {
            nativeLog(str, level);
        } else {
            // In the fallback, any level other than DEBUG and ERROR is dropped.
            if (level == DEBUG) {
                Log.d(TAG, str);
            } else if (level == ERROR) {
                Log.e(TAG, str);
            }
        }
    }

    public static void d(String str) {
        log(str, DEBUG);
    }

    public static void e(String str) {
        log(str, ERROR);
    }


    private native static void nativeLog(String str, int level);


}
