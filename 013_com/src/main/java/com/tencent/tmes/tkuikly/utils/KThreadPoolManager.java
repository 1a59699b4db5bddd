package com.tencent.tmes.tkuikly.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The page layer's worker threads; unInit stops them, and the next task starts new ones.
 */
public class KThreadPoolManager {

    private static final KThreadPoolManager INSTANCE = new KThreadPoolManager();

    private ExecutorService executor;

    public static KThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public synchronized void executeRunnable(Runnable runnable) {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        executor.execute(runnable);
    }

    public synchronized void unInit() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }
}
