/*
 * Declares the call surface that Java code uses to reach the MAGT native service. It covers
 * connection and option control, CPU and GPU boost requests, system index and performance report
 * queries, game configuration, critical thread registration, frame and vsync timing, and session
 * init and release. MAGTServiceNativeImpl is the implementation shown, and it forwards every
 * method to native code.
 */
package com.mediatek.magt.impl;

import com.mediatek.magt.BoostRequest;
import com.mediatek.magt.GameConfig;
import com.mediatek.magt.PerfReport;
import com.mediatek.magt.SystemIndex;
import com.mediatek.magt.SystemIndex64;
import com.mediatek.magt.ThreadLoad;

/**
 * Definition of a service interface for C/C++
 * interface.
 */
public interface MAGTService {
    public boolean isServiceConnected();
    public int getOption(int option_type);
    public int startService(int start_flag);
    public int stopService(int start_flag);
    public int setOption(int option_type, int value);
    public int setDebugMode(int level);
    public int boostCPU(int perfLv, int type, int timeoutMs);
    public int queryBoostCPU(BoostRequest request);
    public int boostGPU(int perfLv, int type, int timeoutMs);
    public int queryBoostGPU(BoostRequest request);
    public int dynaBoostGPU(int perfLv, int type, int powerning);
    public int predictWorkload(int pid, int tid, int loadingms);
    public int queryServiceVersion(int type);
    /**
     * Methods that take an array also take a separate size. The count handed to the implementation
     * is whatever the caller passes; it is not derived from the array's length.
     */
    public int getPerfReport(PerfReport report, SystemIndex[] si, int size);
    public int querySystemIndex(int index, int finalFreq, SystemIndex si);
    public int querySystemIndices(int index, int finalFreq, SystemIndex[] si, int size);
    public int querySystemIndices64(int index, int finalFreq, SystemIndex64[] si64, int size);
    public int updateGameConfig(GameConfig[] gconf, int size);
    public int initGameConfig(GameConfig[] gconf, int size);
    public int registerCriticalThreads(ThreadLoad[] t, int size);
    public int unregisterCriticalThreads(int[] tids, int size);
    public void setForeground(int config);
    public void syncRenderingFrameId(int id);
    /**
     * Returns a long, while every other query in this interface returns an int.
     */
    public long getTimeToNextVSyncNano(int id);
    public int setTargetFPS(int pid, int fps);
    public int getThreadId();
    public int getProcessId();
    public int init(int unique_session_code, int policy, int appName, int threads, byte[] reportConfigArray);
    public void release(int code);
    public int sendConfigData(int key, String val);
}
