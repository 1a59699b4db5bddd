package com.tencent.tmes.tkuikly.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread.
 */
public class KMainTools {

    private static final KMainTools INSTANCE = new KMainTools();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static KMainTools getInstance() {
        return INSTANCE;
    }

    public boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void removeCallbacks(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
