package com.tencent.tme.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The runtime's worker threads; release stops them, and the next task starts new ones.
 */
public class ThreadPoolManager {
    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

    private ExecutorService executor;

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public synchronized void executeRunnable(Runnable runnable) {
        if (executor == null) {
            // A cached pool makes threads as needed and ends idle ones, so a task never waits for
            // a free thread.
            executor = Executors.newCachedThreadPool();
        }
        executor.execute(runnable);
    }

    public synchronized void release() {
        if (executor != null) {
            // shutdown lets running and queued tasks finish. A later executeRunnable creates a new
            // pool.
            executor.shutdown();
            executor = null;
        }
    }
}
