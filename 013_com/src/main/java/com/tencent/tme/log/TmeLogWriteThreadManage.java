/*
 * Lazily created singleton that runs submitted tasks on one shared single-thread executor, so they
 * execute one at a time in submission order. The executor is built on first use and rebuilt
 * whenever it has been shut down; release shuts it down and clears the singleton.
 */
package com.tencent.tme.log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TmeLogWriteThreadManage
{
    private final static String TAG = "TmeLogWriteThreadManage";
    private static TmeLogWriteThreadManage mThreadPoolManager = null;

    private volatile static ExecutorService mExecutorService = null;

    public static synchronized TmeLogWriteThreadManage getInstance() {
        if (mThreadPoolManager == null) {
            mThreadPoolManager = new TmeLogWriteThreadManage();
        }
        return mThreadPoolManager;
    }

    public synchronized void executeRunnable(Runnable runnable) {

        try {
            if (mExecutorService == null || mExecutorService.isShutdown()) {
                // 单线程，按提交顺序写入
                mExecutorService = Executors.newSingleThreadExecutor();
            }
            mExecutorService.execute(runnable);
        } catch (Exception e) {
            // Failures are reported through TMELog, which prints only when debug logging is
            // enabled.
            TMELog.e(TAG,"executeRunnable error : " + e.getMessage());
        }
    }

    public void release() {
        try {
            if (mExecutorService != null) {
                mExecutorService.shutdown();
            }
            mThreadPoolManager = null;
        } catch (Exception e) {
            TMELog.e(TAG, "log thread error : " + e.getMessage());
        }
    }
}
