package com.dalvolin.common.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The pool that network work runs on.
 */
public final class BackgroundExecutor {
    /**
     * The pool is unbounded: a new thread starts whenever none is idle, and threads idle for 60
     * seconds end.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static Executor getExecutor() {
        return EXECUTOR;
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
