// Stand-in for the page framework's log (com.tencent.kuikly.core.log.KLog): Android's log.
package com.tencent.kuikly.core.log;

import android.util.Log;

public final class KLog {
    private KLog() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
