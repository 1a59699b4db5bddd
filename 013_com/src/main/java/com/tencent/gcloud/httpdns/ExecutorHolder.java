/*
 * Provides two shared executors for HttpDns work. mainExecutor runs tasks one at a time on a
 * dedicated handler thread and supports delayed posts and cancelling them. cachedExecutor runs
 * tasks concurrently on a growing thread pool, with cancel and delayed runs doing nothing. Both
 * wrap each task so that an exception is logged instead of reaching the thread.
 */
package com.tencent.gcloud.httpdns;

import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.gcloud.httpdns.base.log.DnsLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds the executors used to run HttpDns tasks.
 */
public final class ExecutorHolder {
    public static final TaskExecutor mainExecutor = new MainExecutor();

    public static final TaskExecutor cachedExecutor = new CachedExecutor();

    /**
     * Catches Exception only, so an Error still propagates out of the thread. A null task is
     * ignored.
     */
    private static Runnable wrapTask(final Runnable task) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    if (task != null) {
                        task.run();
                    }
                } catch (Exception e) {
                    DnsLog.w(e, "Run task in executor failed");
                }
            }
        };
    }

    private static class MainExecutor implements TaskExecutor {
        private Handler handler;
        /**
         * Maps each caller's Runnable to its wrapped form, so cancel can remove the posted object
         * by the caller's reference.
         */
        private Map<Runnable, Runnable> pendingTasks 
                = new ConcurrentHashMap<>();

        MainExecutor() {
            HandlerThread executeThread = new HandlerThread("httpdns-main");
            executeThread.start();

            this.handler = new Handler(executeThread.getLooper());
        }

        @Override
        public void execute(final Runnable task) {
            if (task == null) {
                return;
            }
            // Immediate posts are not recorded in pendingTasks, so cancel cannot remove them.
            this.handler.post(wrapTask(task));
        }

        @Override
        public void cancel(final Runnable task) {
            if (task == null) {
                return;
            }
            Runnable pendingTask = pendingTasks.get(task);
            if (pendingTask != null) {
                this.handler.removeCallbacks(pendingTask);
            }
        }

        @Override
        public void executeDelayed(final Runnable task, long delay) {
            // A negative delay drops the task without posting it.
            if (task == null || (0 > delay)) {
                return;
            }
            final Runnable realTask = wrapTask(task);

            // Recorded before posting so that a cancel made right after this call finds the
            // wrapped task.
            pendingTasks.put(task, realTask);

            this.handler.postDelayed(realTask, delay);
        }
    }

    private static class CachedExecutor implements TaskExecutor {
        private Executor executor = Executors.newCachedThreadPool(
                new ThreadFactory() {
                    private AtomicInteger counter = new AtomicInteger(0);

                    @Override
                    public Thread newThread(Runnable r) {
                        // Threads are numbered from 0, for example httpdns-work-0, to tell pool
                        // workers apart in logs.
                        Thread t = new Thread(r, "httpdns-work-" + counter.getAndIncrement());
                        if (t.isDaemon()) {
                            // Forced to non-daemon in case the creating thread was a daemon.
                            t.setDaemon(false);
                        }
                        return t;
                    }
                });

        @Override
        public void execute(Runnable task) {
            if (task != null) {
                executor.execute(wrapTask(task));
            }
        }

        @Override
        public void cancel(final Runnable task) {
            // NOOP
        }

        @Override
        public void executeDelayed(final Runnable task, long delay) {
            // NOOP
        }

    }

}
