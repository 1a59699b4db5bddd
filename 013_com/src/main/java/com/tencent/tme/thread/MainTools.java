package com.tencent.tme.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread.
 */
public class MainTools {
    private static final MainTools INSTANCE = new MainTools();

    /**
     * Bound to the main looper when the class loads, so post works from any thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MainTools getInstance() {
        return INSTANCE;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    /**
     * Removes only the pending posts of this exact Runnable.
     */
    public void removeCallbacks(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
