// Stand-in for the page framework's log (com.tencent.kuikly.core.log.KLog): Android's log.
package com.tencent.kuikly.core.log;

import android.util.Log;

public final class KLog {
    private KLog() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
