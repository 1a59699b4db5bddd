package bili;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Holds the thread pool sizes and an executor for the main thread.
 */
public final class ThreadPools {
    /**
     * The available singleton instance to this {@link java.lang.Class}.
     */
    public final static ThreadPools INSTANCE = new ThreadPools();

    public static final int CPU_COUNT;
    public static final int CORE_POOL_SIZE;
    public static final int MAX_POOL_SIZE;

    /**
     * Runs tasks on the main thread.
     */
    public final Executor mainExecutor;

    public static class MainThreadExecutor implements Executor {
        @Override
        public void execute(Runnable command) {
            // A new Handler is made per call; the command is queued on the main looper, not run
            // inline.
            new Handler(Looper.getMainLooper()).post(command);
        }
    }

    public ThreadPools() {
        mainExecutor = new MainThreadExecutor();
    }

    /**
     * Creates a thread pool.
     *
     * @return The {@link ExecutorService} instance.
     */
    public static ExecutorService createThreadPool() {
        // With an unbounded queue the pool never grows past CORE_POOL_SIZE, so MAX_POOL_SIZE is
        // not reached.
        final ThreadPoolExecutor pool = new ThreadPoolExecutor(CORE_POOL_SIZE,
                MAX_POOL_SIZE, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue());
        // allowCoreThreadTimeOut needs API 9; with it, even core threads exit after 1 second idle.
        if (Build.VERSION.SDK_INT >= 9) {
            pool.allowCoreThreadTimeOut(true);
        }
        return pool;
    }

    static {
        CPU_COUNT = Runtime.getRuntime().availableProcessors();
        // For 4 CPUs: core size 5 and max size 9.
        CORE_POOL_SIZE = CPU_COUNT + 1;
        MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    }
}
