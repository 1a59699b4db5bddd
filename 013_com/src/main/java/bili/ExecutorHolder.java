/*
 * Process-wide holder of three executors: a general thread pool, a single-thread scheduler and an
 * executor that runs tasks inline until nesting grows too deep. The inline executor sends its
 * overflow to the holder's thread pool. The pool is chosen once, at class load, by checking the
 * runtime name for Android.
 */
package bili;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorHolder {
    public static final ExecutorHolder INSTANCE = new ExecutorHolder();
    public final ExecutorService threadPool = !isAndroid() ? Executors.newCachedThreadPool() : ThreadPools.createThreadPool();
    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    public final Executor executor = new DepthLimitedExecutor();

    // Runs tasks inline up to a nesting depth of 15 per thread, then hands them to the thread pool.
    public static class DepthLimitedExecutor implements Executor {
        /**
         * Per-thread nesting count; absent means 0, and the entry is removed when it drops back to
         * 0.
         */
        public ThreadLocal<Integer> depth = new ThreadLocal<>();

        public final int decrementDepth() {
            Integer num = this.depth.get();
            if (num == null) {
                num = Integer.valueOf(0);
            }
            int intValue = num.intValue() - 1;
            if (intValue == 0) {
                this.depth.remove();
            } else {
                this.depth.set(Integer.valueOf(intValue));
            }
            return intValue;
        }

        @Override
        public void execute(Runnable runnable) {
            Integer num = this.depth.get();
            if (num == null) {
                num = Integer.valueOf(0);
            }
            int intValue = num.intValue() + 1;
            this.depth.set(Integer.valueOf(intValue));
            try {
                // Example: a task that executes another, which executes another, and so on, runs
                // the first 15 on the caller's stack; the 16th is queued on the pool, whose thread
                // starts again from depth 0.
                if (intValue <= 15) {
                    runnable.run();
                } else {
                    ExecutorHolder.INSTANCE.threadPool.execute(runnable);
                }
            } finally {
                // Runs even if the task throws, so the count stays balanced.
                decrementDepth();
            }
        }
    }

    public static boolean isAndroid() {
        String property = System.getProperty("java.runtime.name");
        return property != null && property.toLowerCase(Locale.US).contains("android");
    }

    public static ScheduledExecutorService getScheduler() {
        return INSTANCE.scheduler;
    }
}
