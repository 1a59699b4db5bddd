package com.belmeno.mgpa.config;

import java.util.List;

/** Cloud settings for the game's latency reports. */
public class NetLatencyConfig {
    /**
     * These are plain public fields with no defaults, so the ints read 0 and the others read null
     * until set.
     */
    public int minLatency;
    public int maxLatency;
    public String bigLatencyCount;
    public String bigLatencyScene;
    public List<Integer> latencyLevels;
}
