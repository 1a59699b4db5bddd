/*
 * One-shot timer task that runs the tracker's checkState on the timer thread, then cancels itself.
 */
package com.mediatek.magt;

import java.util.TimerTask;

public final class StateCheckTask extends TimerTask {
    public final ActivityStateTracker tracker;

    public StateCheckTask(final ActivityStateTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        this.tracker.checkState();
        this.cancel();
    }
}
