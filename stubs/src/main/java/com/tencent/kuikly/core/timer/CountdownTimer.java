// Stand-in for the page framework's repeating timer (com.tencent.kuikly core), written from its
// callers (app.torravo.entry.TorraVoEntry): after the delay, then every interval (ms), the tick
// runs on the page through the host's timeout, until stopped.
package com.tencent.kuikly.core.timer;

import app.cache.CallbackRegistry;

import com.tencent.kuikly.core.manager.BridgeManager;
import com.tencent.kuikly.core.manager.PagerManager;

import kotlin.jvm.functions.Function0;

public class CountdownTimer {
    public boolean running;
    private String pagerId;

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
