package com.mediatek.magt.impl;

import android.os.Process;

import com.mediatek.magt.BoostRequest;
import com.mediatek.magt.GameConfig;
import com.mediatek.magt.PerfReport;
import com.mediatek.magt.SystemIndex;
import com.mediatek.magt.SystemIndex64;
import com.mediatek.magt.ThreadLoad;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the MAGT native library behind MAGTServiceNativeImpl: it keeps the options and the
 * target FPS, and carries each call to the Java client com.mediatek.magt.MAGTService through its
 * operation codes (the IMethodCall entry points), as the library does.
 */
@Implements(MAGTServiceNativeImpl.class)
public class ShadowMAGTServiceNativeImpl {
    private static com.mediatek.magt.MAGTService client;
    private static final Map<Integer, Integer> options = new HashMap<>();
    private static int targetFps;

    private static com.mediatek.magt.MAGTService client() {
        if (client == null) {
            client = new com.mediatek.magt.MAGTService();
        }
        return client;
    }

    private static int call(int op, int... ints) {
        return client().CallIntMethod(op, ints, new long[0]);
    }

    private static int callObj(int op, int[] ints, Object... objs) {
        return client().CallObjectMethod(op, ints, objs);
    }

    @Implementation protected boolean isServiceConnected() { return call(2) == 0; }

    @Implementation protected int getOption(int option) { return options.getOrDefault(option, 0); }

    @Implementation protected int setOption(int option, int value) {
        options.put(option, value);
        return call(115, option, value);
    }

    @Implementation protected int startService(int flag) { return call(112, flag); }

    @Implementation protected int stopService(int flag) { return call(113, flag); }

    @Implementation protected int setDebugMode(int level) { return call(9, level); }

    /** Boost hints: type 0 CPU, 1 GPU, 2 dynamic GPU. */
    @Implementation protected int boostCPU(int perfLv, int type, int timeoutMs) { return call(117, Process.myPid(), 0, type, perfLv, timeoutMs); }

    @Implementation protected int boostGPU(int perfLv, int type, int timeoutMs) { return call(117, Process.myPid(), 1, type, perfLv, timeoutMs); }

    @Implementation protected int dynaBoostGPU(int perfLv, int type, int powering) { return call(117, Process.myPid(), 2, type, perfLv, powering); }

    @Implementation protected int queryBoostCPU(BoostRequest req) { return callObj(118, new int[] {0}, req); }

    @Implementation protected int queryBoostGPU(BoostRequest req) { return callObj(118, new int[] {1}, req); }

    @Implementation protected int predictWorkload(int pid, int tid, int loadingMs) { return call(111, pid, tid, loadingMs); }

    @Implementation protected int queryServiceVersion(int type) { return call(10, type); }

    @Implementation protected int getPerfReport(PerfReport report, SystemIndex[] si, int size) { return callObj(110, new int[] {size}, report, si); }

    @Implementation protected int querySystemIndex(int index, int flags, SystemIndex si) { return callObj(107, new int[] {index, flags}, si); }

    @Implementation protected int querySystemIndices(int index, int flags, SystemIndex[] si, int size) { return callObj(108, new int[] {index, flags, size}, (Object) si); }

    @Implementation protected int querySystemIndices64(int index, int flags, SystemIndex64[] si, int size) { return callObj(119, new int[] {index, flags, size}, (Object) si); }

    @Implementation protected int initGameConfig(GameConfig[] configs, int size) { return callObj(103, new int[] {size}, (Object) configs); }

    @Implementation protected int updateGameConfig(GameConfig[] configs, int size) { return callObj(104, new int[] {size}, (Object) configs); }

    @Implementation protected int registerCriticalThreads(ThreadLoad[] threads, int size) { return callObj(105, new int[] {size}, (Object) threads); }

    @Implementation protected int unregisterCriticalThreads(int[] tids, int size) { return callObj(106, new int[] {size}, (Object) tids); }

    @Implementation protected void setForeground(int pid) {
    }

    @Implementation protected void syncRenderingFrameId(int frameId) {
        client().CallIntMethod(114, new int[] {frameId, 0}, new long[] {System.nanoTime()});
    }

    @Implementation protected long getTimeToNextVSyncNano(int id) {
        long[] time = new long[1];
        int ret = client().CallIntMethod(122, new int[] {targetFps}, time);
        return ret < 0 ? ret : time[0];
    }

    @Implementation protected int setTargetFPS(int pid, int fps) {
        targetFps = fps;
        return call(120, pid, fps);
    }

    @Implementation protected int getThreadId() { return Process.myTid(); }

    @Implementation protected int getProcessId() { return Process.myPid(); }

    @Implementation protected int init(int pid, int tid, int fps, int appTypeId, byte[] cmdList) {
        targetFps = fps;
        return callObj(101, new int[] {pid, tid, fps, appTypeId}, (Object) cmdList);
    }

    @Implementation protected void release(int code) { call(102, code); }

    @Implementation protected int sendConfigData(int key, String value) { return callObj(121, new int[] {key}, value); }

    @Resetter
    public static void reset() {
        client = null;
        options.clear();
        targetFps = 0;
    }
}
