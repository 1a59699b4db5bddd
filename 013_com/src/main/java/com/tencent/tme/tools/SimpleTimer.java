/*
 * Runs a task again and again on its own background HandlerThread, waiting the interval before the
 * first run and between runs. The wrapper re-posts itself after each run until stopTimer removes
 * it or quit clears the handler. After quit, start and stop calls do nothing.
 */
package com.tencent.tme.tools;

import android.os.Handler;
import android.os.HandlerThread;

public class SimpleTimer {

    private long interval;
    private Runnable runnable;
    private Handler handler;
    private HandlerThread handlerThread;

    public SimpleTimer(long interval, Runnable runnable) {
        this.interval = interval;
        this.runnable = new Runnable() {
            @Override
            public void run() {
                runnable.run();

                if (handler != null) {
                    // Reads the field each time, so setInterval changes later gaps.
                    handler.postDelayed(this, SimpleTimer.this.interval);
                }
            }
        };
        handlerThread = new HandlerThread("SimpleTimerThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    synchronized public void startTimer() {
        if (handler != null && this.runnable != null) {
            handler.postDelayed(this.runnable, interval);
        }
    }

    synchronized public void stopTimer() {
        if (handler != null && this.runnable != null) {
            handler.removeCallbacks(this.runnable);
        }
    }

    synchronized public void setInterval(long interval) {
        this.interval = interval;
        // Removing pending runs first leaves one run waiting the new interval.
        stopTimer();
        startTimer();
    }

    synchronized public void quit() {
        if (handlerThread != null) {
            handlerThread.quit();
        }

        this.handler = null;
        this.runnable = null;
    }
}
