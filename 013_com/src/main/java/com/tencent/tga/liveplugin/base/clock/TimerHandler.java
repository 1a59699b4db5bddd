/*
 * Counts ticks and calls onInterval once every interval ticks. For example, with interval 3 the
 * third track call fires onInterval(3) and resets count to 0, while an interval of 0 or less never
 * fires. finish reports the ticks since the last fire through onFinish.
 */
package com.tencent.tga.liveplugin.base.clock;

public abstract class TimerHandler {
    private int interval;
    public int count = 0;

    public TimerHandler(int interval) {
        this.interval = interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void track() {
        count++;
        if (interval > 0 && count >= interval) {
            onInterval(interval);
            count = 0;
        }
    }

    public void finish() {
        onFinish(count);
        count = 0;
    }

    public abstract void onInterval(int interval);

    public abstract void onFinish(int count);
}
