package com.mediatek.magt;

import java.util.Calendar;
import java.util.HashMap;

public final class BoostSession {
    public int pid;
    public int render_tid;
    public int tid;
    public boolean boost_on;
    public boolean boost_lock;
    public boolean initialized;
    public int boost_mode;
    public SystemInit cache;
    public final HashMap threadLoadMap = new HashMap();
    public final HashMap gameConfigMap = new HashMap();
    public MAGTService service;
    public ThreadLoad[] threadLoads;
    public boolean hasThreadLoad;
    public int threadLoadLen;
    public GameConfig[] gameConfigs;
    public int gameConfigLen;

    /**
     * The session counts as initialized only after this call; enableBoost does nothing before it.
     */
    public void init(MAGTService svr, MAGTInitCache initCache, final int pid, final int tid, final int renderTid) {
        this.service = svr;
        this.pid = pid;
        this.tid = tid;
        this.render_tid = renderTid;
        this.cache = initCache;
        Calendar.getInstance().getTime();
        this.initialized = true;
        this.boost_on = false;
    }

    /**
     * Only the first entry seen per tid is copied into the map, and later duplicates or repeated
     * calls never overwrite it. preemptTime is not copied. threadLoadLen must not exceed the array
     * length.
     */
    public void setThreadLoads(final ThreadLoad[] threadLoads, final int threadLoadLen) {
        this.threadLoads = threadLoads;
        this.threadLoadLen = threadLoadLen;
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
        // The flag reflects the whole accumulated map, not just this call's array.
        this.hasThreadLoad = !this.threadLoadMap.isEmpty();
    }

    public void enableBoost() {
        if (this.initialized) {
            this.boost_on = true;
        }
    }
}
