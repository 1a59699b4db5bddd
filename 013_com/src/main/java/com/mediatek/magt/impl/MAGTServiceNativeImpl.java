/*
 * Binds every MAGTService method to a native function through JNI, so each call goes straight into
 * native code with its arguments and returns whatever that code returns. The class declares no
 * fields and holds no Java logic, so any session state, such as what init sets up and release
 * tears down, lives on the native side. Nothing in this class loads a library, so calling any
 * method before the matching native library is loaded into the process throws
 * UnsatisfiedLinkError.
 */
package com.mediatek.magt.impl;

import com.mediatek.magt.BoostRequest;
import com.mediatek.magt.GameConfig;
import com.mediatek.magt.PerfReport;
import com.mediatek.magt.SystemIndex;
import com.mediatek.magt.SystemIndex64;
import com.mediatek.magt.ThreadLoad;

/**
 * JNI-backed implementation of {@link MAGTService}.
 */
public final class MAGTServiceNativeImpl implements MAGTService {
    @Override public native boolean isServiceConnected();
    @Override public native int getOption(int option);
    @Override public native int startService(int param);
    @Override public native int stopService(int param);
    @Override public native int setOption(int option, int value);
    @Override public native int setDebugMode(int value);
    @Override public native int boostCPU(int perfLv, int type, int timeoutMs);
    @Override public native int queryBoostCPU(BoostRequest req);
    @Override public native int boostGPU(int perfLv, int type, int timeoutMs);
    @Override public native int queryBoostGPU(BoostRequest req);
    @Override public native int predictWorkload(int pid, int tid, int loadingms);
    /**
     * Arguments bind to the interface declaration by position, so the second value is whatever the
     * caller passed for the interface's second parameter. The parameter names in this file have no
     * effect on callers.
     */
    @Override public native int dynaBoostGPU(int perfLv, int duraion, int powerning);
    @Override public native int getPerfReport(PerfReport report, SystemIndex[] si, int size);
    @Override public native int querySystemIndex(int index, int maxFreqSupport, SystemIndex si);
    @Override public native int querySystemIndices(int index, int maxFreqSupport, SystemIndex[] si, int size);
    @Override public native int querySystemIndices64(int index, int maxFreqSupport, SystemIndex64[] si64, int size);
    @Override public native int updateGameConfig(GameConfig[] gconf, int size);
    @Override public native int initGameConfig(GameConfig[] gconf, int size);
    @Override public native int registerCriticalThreads(ThreadLoad[] threads, int size);
    @Override public native int unregisterCriticalThreads(int[] tidarray, int size);
    @Override public native int queryServiceVersion(int type);
    @Override public native void setForeground(int pid);
    @Override public native void syncRenderingFrameId(int sequenceNum);
    @Override public native long getTimeToNextVSyncNano(int isforce);
    @Override public native int setTargetFPS(int pid, int fps);
    @Override public native int getThreadId();
    @Override public native int getProcessId();
    @Override public native int init(int unique_session_code, int policy, int appName, int threads, byte[] reportConfigArray);
    @Override public native void release(int code);
    @Override public native int sendConfigData(int param, String value);
}
