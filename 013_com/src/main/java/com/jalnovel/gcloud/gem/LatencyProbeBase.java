package com.jalnovel.gcloud.gem;

import java.net.InetAddress;

/**
 * A prober that prepares, measures one connection and hands the result to its callback.
 */
abstract class LatencyProbeBase implements LatencyProber {
    private LatencyCallback callback;

    abstract short measureConnectTime(InetAddress serverAddress, int port, int timeout);

    abstract void prepare();

    long now() {
        // These are monotonic milliseconds, so wall-clock changes do not affect intervals.
        return System.nanoTime() / 1000000L;
    }

    @Override
    public void reset() {
        // This only clears the callback; any prober state is left as it is.
        callback = null;
    }

    @Override
    public void setCallback(LatencyCallback callback) {
        this.callback = callback;
    }

    @Override
    public short measure(InetAddress serverAddress, int port, int timeout) {
        // prepare runs before every measurement. The callback receives the same value that is
        // returned.
        prepare();
        short latency = measureConnectTime(serverAddress, port, timeout);
        if (callback != null) {
            callback.onLatencyMeasured(latency);
        }
        return latency;
    }
}
