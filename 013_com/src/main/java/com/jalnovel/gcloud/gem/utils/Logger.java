package com.jalnovel.gcloud.gem.utils;

import com.jalnovel.gcloud.gem.utils.log.GemLog;

/**
 * The SDK's short-hand logger; lines go through GemLog to its log nodes.
 */
public final class Logger {
    public static final String TAG = "GEM";

    /**
     * Receives log lines (e.g. the "[Rsp]" lines RspInfoPublisher forwards to the game).
     */
    public interface ILogObserver {
        void onLog(String content);
    }

    public static void d(String msg) {
        // The message is passed as an argument to "%s", so a % in its text is never read as a
        // format code.
        GemLog.d("%s", msg);
    }

    public static void d(String msg, Throwable tr) {
        GemLog.d(tr, "%s", msg);
    }

    public static void w(String msg) {
        GemLog.w("%s", msg);
    }

    public static void e(String msg) {
        GemLog.e("%s", msg);
    }
}
