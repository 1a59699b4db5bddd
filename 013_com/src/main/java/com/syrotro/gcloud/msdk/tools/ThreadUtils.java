package com.syrotro.gcloud.msdk.tools;

import android.os.Handler;
import android.os.Looper;

/** Runs plugin calls on the main thread, which the channel SDKs require. */
public class ThreadUtils {
    private static Handler mainHandler;

    /** Runs at once when already on the main thread, else posts to the main looper. */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
            return;
        }
        synchronized (ThreadUtils.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(runnable);
    }
}
