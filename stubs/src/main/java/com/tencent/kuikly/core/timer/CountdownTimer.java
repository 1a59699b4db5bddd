// Stand-in for the page framework's repeating timer (com.tencent.kuikly core), written from its
// callers (app.torravo.entry.TorraVoEntry, app.torravo.TorraVoPage): after the delay, then every
// interval (ms), the tick runs on the page through the host's timeout, until stopped. A timer set up
// with its value (the first delay), interval and callback is run by a CountdownLoop instead.
package com.tencent.kuikly.core.timer;

import app.cache.CallbackRegistry;

import com.tencent.kuikly.core.manager.BridgeManager;
import com.tencent.kuikly.core.manager.PagerManager;

import kotlin.jvm.functions.Function0;

public class CountdownTimer {
    public boolean running;
    public int value;
    public int interval;
    public Function0<?> callback;
    private String pagerId;

    public void setValue(int value) {
        this.value = value;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setCallback(Function0<?> callback) {
        this.callback = callback;
    }

    public boolean getRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void start(int delay, final int interval, final Function0<?> tick) {
        running = true;
        pagerId = PagerManager.getCurrentPagerId();
        schedule(delay, interval, tick);
    }

    private void schedule(int delay, final int interval, final Function0<?> tick) {
        String callbackId = CallbackRegistry.INSTANCE.register(pagerId, data -> {
            if (running) {
                tick.invoke();
                if (running) {
                    schedule(interval, interval, tick);
                }
            }
            return false;
        });
        BridgeManager.setTimeout(pagerId, delay, callbackId);
    }

    public void stop() {
        running = false;
    }
}
