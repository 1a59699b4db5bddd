package com.bilibili.lib.neuron.internal.traffic;

/** Bytes uploaded over mobile networks since the timestamp. */
public final class NetworkStats {
    public long bytes;
    public long timestamp;
}
