package com.belmeno.tgpatask.transceivertool.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {
    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();
    /**
     * The pool is unbounded: a new thread starts whenever none is idle, and threads idle for 60
     * seconds end.
     */
    private final ExecutorService cachedExecutor = Executors.newCachedThreadPool();

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public void executeTaskByCachedExecutor(Runnable task) {
        cachedExecutor.execute(task);
    }
}
