package com.mediatek.magt.bridge;

import android.os.Trace;

/**
 * Stand-in for MediaTek's MAGT trace bridge: a named systrace section or counter, written only
 * while tracing is enabled (option 10).
 */
public final class TraceSection {
    public static boolean tracingEnabled = false;

    private final String name;

    public TraceSection(String name) {
        this.name = name;
    }

    public void begin() {
        if (tracingEnabled) {
            Trace.beginSection(name);
        }
    }

    public void end() {
        if (tracingEnabled) {
            Trace.endSection();
        }
    }

    public void recordCounter(long counter) {
        if (tracingEnabled) {
            Trace.setCounter(name, counter);
        }
    }
}
