package com.mediatek.magt;

/**
 * Frame pacing state of a VsyncManager: the target FPS, how many display refreshes make one target
 * frame (steps), the vsync times around now (previous, current, next, after next), the interval of
 * one target frame and the last time handed out.
 */
public final class ScoreChart {
    public int targetFps;
    public boolean enabled;
    /**
     * Display refreshes per target frame; at 0 or less the vsync callbacks leave the times
     * unchanged.
     */
    public int steps;
    /**
     * Runs 0..steps-1; the times move only when it wraps to 0.
     */
    public int stepIndex;
    public boolean vsyncActive;
    /** The service must be told the target FPS and vsync state again. */
    public boolean needsReset;
    /** The target FPS or the display rate changed since steps were computed. */
    public boolean needsRefresh;
    public long previousTime;
    public long currentTime;
    public long nextTime;
    public long afterNextTime;
    public long stepInterval;
    public long startTime;
    public long lastFrameTime;
}
