/*
 * A process-wide one-second ticker. A lazily created singleton owns a java.util.Timer that calls
 * track on every registered TimerHandler each second, with the first tick one second after start.
 * stop cancels the timer and then calls finish on every handler. release cancels it and drops all
 * handlers without finishing them.
 */
package com.tencent.tga.liveplugin.base.clock;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public class TMESTimerTask {
    private static final int INTERVAL = 1000;


    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile TMESTimerTask sInstance = null;
    private Timer mTimer;
    private TimeCountTask mTimeCountTask;

    /**
     * Copy-on-write so that the timer thread can iterate in track while other threads add or
     * remove handlers.
     */
    private final List<TimerHandler> mTimerHandlers = new CopyOnWriteArrayList<>();

    public static TMESTimerTask getInstance() {
        if (sInstance == null) {
            synchronized (TMESTimerTask.class) {
                if (sInstance == null) {
                    sInstance = new TMESTimerTask();
                }
            }
        }
        return sInstance;
    }

    public void start() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimeCountTask == null) {
            mTimeCountTask = new TimeCountTask();
            mTimer.schedule(mTimeCountTask, INTERVAL, INTERVAL);
        }
    }

    public void stop() {
        reset();
        finish();
    }

    public void release() {
        reset();
        mTimerHandlers.clear();
    }

    /**
     * A cancelled Timer or TimerTask cannot be scheduled again, so both are nulled here and the
     * next start builds new ones.
     */
    private void reset() {
        if (mTimer != null) {
            mTimer.purge();
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimeCountTask != null) {
            mTimeCountTask.cancel();
            mTimeCountTask = null;
        }
    }

    public void addTimerHandler(TimerHandler handler) {
        mTimerHandlers.add(handler);
    }

    public void removeTimerHandler(TimerHandler handler) {
        mTimerHandlers.remove(handler);
    }

    private void track() {
        for (TimerHandler handler : mTimerHandlers) {
            handler.track();
        }
    }

    private void finish() {
        for (TimerHandler handler : mTimerHandlers) {
            handler.finish();
        }
    }

    private class TimeCountTask extends TimerTask {
        @Override
        public void run() {
            track();
        }
    }
}
