package com.belmeno.mgpa.feature;

/** Counts the game's FPS reports. */
public class FrameRateCollector {
    private static final FrameRateCollector INSTANCE = new FrameRateCollector();
    private int reportCount;
    /**
     * Wall-clock milliseconds, 0 until the first report.
     */
    private long lastReportTime;

    public static FrameRateCollector getInstance() {
        return INSTANCE;
    }

    /**
     * Each getter takes the same lock as this update, so it never sees a half-written value.
     */
    public synchronized void onFpsReport() {
        reportCount++;
        lastReportTime = System.currentTimeMillis();
    }

    public synchronized int getReportCount() {
        return reportCount;
    }

    public synchronized long getLastReportTime() {
        return lastReportTime;
    }
}
