package com.mediatek.magt;

import java.util.TimerTask;

/**
 * Runs every 100 ms while the game loads: reads the latest perf report from the service and keeps
 * it with the workload advice taken from it (the CPU load index; -1 when none is pending).
 */
public final class LoadingJudgementTask extends TimerTask {
    public final Object lock = new Object();
    public final PerfReport perfReport = new PerfReport();
    public int workloadAdvice = -1;
    private final MAGTService service;

    public LoadingJudgementTask(MAGTService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Readers should hold the same lock so that perfReport and workloadAdvice are seen as one
        // consistent pair.
        synchronized (lock) {
            // A negative result keeps the previous advice.
            if (service.getPerfReport(perfReport) >= 0) {
                workloadAdvice = perfReport.cpuLoadIndex;
            }
        }
    }
}
