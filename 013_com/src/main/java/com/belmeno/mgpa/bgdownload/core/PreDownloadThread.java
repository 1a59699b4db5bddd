/*
 * Runs pre-download work on a shared background-priority HandlerThread, which getInstance creates
 * lazily under a double-checked lock on a volatile field. The constructor starts the thread before
 * building the Handler, because getLooper returns null for a thread that was not started.
 * runOnThread executes the Runnable inline when already on this thread and otherwise queues it.
 * removeCallbacks only cancels queued or delayed runs of the same Runnable instance.
 */
package com.belmeno.mgpa.bgdownload.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

public class PreDownloadThread extends HandlerThread {
    private static volatile PreDownloadThread instance;
    
    private final Handler handler;

    public PreDownloadThread() {
        super("mgpa-pre-download", Process.THREAD_PRIORITY_BACKGROUND);
        start();
        handler = new Handler(getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
    }

    public static PreDownloadThread getInstance() {
        if (instance == null) {
            synchronized (PreDownloadThread.class) {
                if (instance == null) {
                    instance = new PreDownloadThread();
                }
            }
        }
        return instance;
    }

    public void removeCallbacks(Runnable r) {
        if (handler != null) {
            handler.removeCallbacks(r);
        }
    }

    public void postDelayed(Runnable r, long delayMills) {
        if (handler != null) {
            handler.postDelayed(r, delayMills);
        }
    }

    public void runOnThread(Runnable r) {
        if (handler != null) {
            if (handler.getLooper() == Looper.myLooper()) {
                r.run();
            } else {
                handler.post(r);
            }
        }
    }
}
