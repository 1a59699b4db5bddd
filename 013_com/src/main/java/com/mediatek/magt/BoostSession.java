/*
 * Holds one boost session: the ids and init data passed to init, a boost flag that enableBoost
 * sets only after init, and a per-thread table. setThreadLoads keeps the caller's array and copies
 * each unseen tid into threadLoadMap.
 */
package com.mediatek.magt;

import java.util.Calendar;
import java.util.HashMap;

public final class BoostSession {
    public int pid;
    public int targetFps;
    public int deviceId;
    public boolean boostActive;
    public boolean boostPaused;
    public boolean initialized;
    public int boostLevel;
    public SystemInit initData;
    public final HashMap threadLoadMap = new HashMap();
    public final HashMap configDataMap = new HashMap();
    public MAGTService service;
    public ThreadLoad[] threadLoads;
    public boolean hasThreadLoads;
    public int threadLoadCount;
    public GameConfig[] gameConfigs;
    public int configCount;

    /**
     * The tid argument lands in deviceId and renderTid in targetFps; initialized is the flag
     * enableBoost checks.
     */
    public void init(MAGTService svr, MAGTInitCache initCache, final int pid, final int tid, final int renderTid) {
        this.service = svr;
        this.pid = pid;
        this.deviceId = tid;
        this.targetFps = renderTid;
        this.initData = initCache;
        Calendar.getInstance().getTime();
        this.initialized = true;
        this.boostActive = false;
    }

    /**
     * Reads only the first threadLoadLen entries. An existing tid keeps its earlier copy, and the
     * copy leaves preemptTime at 0. hasThreadLoads covers every thread ever added, not just this
     * call.
     */
    public void setThreadLoads(final ThreadLoad[] threadLoads, final int threadLoadLen) {
        this.threadLoads = threadLoads;
        this.threadLoadCount = threadLoadLen;
        for (int i = 0; i < threadLoadLen; i++) {
            final ThreadLoad threadLoad = threadLoads[i];
            if (!this.threadLoadMap.containsKey(threadLoad.tid)) {
                final HashMap threadLoadMap = this.threadLoadMap;
                final Integer tid = threadLoad.tid;
                final ThreadLoad value = new ThreadLoad();
                value.tid = threadLoad.tid;
                value.priority = threadLoad.priority;
                value.tidGroup = threadLoad.tidGroup;
                threadLoadMap.put(tid, value);
            }
        }
        this.hasThreadLoads = !this.threadLoadMap.isEmpty();
    }

    public void enableBoost() {
        if (this.initialized) {
            this.boostActive = true;
        }
    }
}
