package com.mediatek.magt.vendor;

import android.os.Binder;
import android.os.IBinder;

import com.mediatek.magt.BoostRequest;
import com.mediatek.magt.GameConfig;
import com.mediatek.magt.IMagtService;
import com.mediatek.magt.MAGTInitCache;
import com.mediatek.magt.PerfReport;
import com.mediatek.magt.SystemIndex;
import com.mediatek.magt.SystemIndex64;
import com.mediatek.magt.ThreadLoad;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the "magt" system service of MediaTek ROMs (the device registers it with the
 * ServiceManager). It keeps what its client sends: the client's init data, game configs, thread
 * loads, options and events, the target FPS, running features and boosts, and answers from them:
 * a boost query returns the boost last applied for that target, the perf report carries the
 * target FPS, a count/option query the value last set (0 if none). The service version is the
 * device's: 3.2.0.
 */
public class MagtVendorService extends Binder implements IMagtService {
    public static final int VERSION_CODE = (3 << 24) | (2 << 16);

    public MAGTInitCache client;
    public final Map<Integer, Integer> gameConfigs = new LinkedHashMap<>();
    public final Map<Integer, ThreadLoad> threadLoads = new LinkedHashMap<>();
    public final Map<Integer, Integer> options = new HashMap<>();
    public final Map<Integer, BoostRequest> boosts = new HashMap<>();
    public final Map<Integer, String> configData = new HashMap<>();
    public int targetFps;
    public int runningFeatures;
    public int lastEvent = -1;

    @Override public IBinder asBinder() { return this; }

    @Override public synchronized int initCache(int pid, int deviceId, int fps, MAGTInitCache cache) {
        client = cache;
        targetFps = fps;
        return 0;
    }

    @Override public synchronized int initCacheByName(String packageName, String version, MAGTInitCache cache) {
        client = cache;
        return 0;
    }

    @Override public synchronized void releaseBoost(int deviceId, int pid) {
        client = null;
        boosts.clear();
        runningFeatures = 0;
    }

    @Override public int queryVersion(int packageHash) { return VERSION_CODE; }

    @Override public synchronized int setGameConfigs(GameConfig[] configs, int len) { return applyGameConfigs(configs, len); }

    @Override public synchronized int applyGameConfigs(GameConfig[] configs, int len) {
        for (int i = 0; i < len; i++) {
            gameConfigs.put(configs[i].configId, configs[i].value);
        }
        return 0;
    }

    @Override public synchronized int setThreadLoads(ThreadLoad[] loads, int len) {
        for (int i = 0; i < len; i++) {
            threadLoads.put(loads[i].tid, loads[i]);
        }
        return 0;
    }

    @Override public synchronized int submitIntArray(int count, int[] tids) {
        for (int i = 0; i < count; i++) {
            threadLoads.remove(tids[i]);
        }
        return 0;
    }

    @Override public synchronized int queryState(int flag) {
        runningFeatures |= flag == 0 ? 0xf : flag;
        return 0;
    }

    @Override public synchronized int queryFlag(int flag) {
        runningFeatures &= flag == 0 ? ~0xf : ~flag;
        return 0;
    }

    @Override public synchronized int queryPair(int tid, int fps) {
        targetFps = fps;
        return 0;
    }

    @Override public synchronized int queryCount(int code) { return options.getOrDefault(code, 0); }

    @Override public synchronized void notifyPair(int option, int value) { options.put(option, value); }

    @Override public synchronized void sendEvent(int pid, int option, int value) { options.put(option, value); }

    @Override public synchronized void notifyEvent(int event, int pid) { lastEvent = event; }

    @Override public synchronized int applyBoost(int pid, int mode, int target, int level, int duration) {
        BoostRequest boost = new BoostRequest();
        boost.mode = mode;
        boost.target = target;
        boost.level = level;
        boost.duration = duration;
        boost.flag = 1;
        boosts.put(mode, boost);
        return 0;
    }

    @Override public synchronized int requestBoost(int pid, int target, BoostRequest req) {
        BoostRequest boost = boosts.get(target);
        if (boost == null) {
            return -1;
        }
        req.mode = boost.mode;
        req.target = boost.target;
        req.level = boost.level;
        req.duration = boost.duration;
        req.flag = boost.flag;
        return 0;
    }

    @Override public synchronized int queryByName(int code, String data) {
        configData.put(code, data);
        return 0;
    }

    @Override public synchronized int getPerfReport(PerfReport report, SystemIndex i0, SystemIndex i1, SystemIndex i2, SystemIndex i3, SystemIndex i4) {
        report.targetFps = targetFps;
        report.platformSupport = runningFeatures;
        return 0;
    }

    @Override public int getIndex(int pid, int tid, SystemIndex index) { return 0; }

    @Override public int getIndexArray(int pid, int hint, SystemIndex[] indices, int count) { return 0; }

    @Override public int getIndex64Array(int pid, int hint, SystemIndex64[] indices, int count) { return 0; }

    @Override public int queryTriple(int cpWorkload, int gpWorkload, int gcCount) { return 0; }

    @Override public IBinder getBinder(int versionCode) { return null; }

    @Override public void sendEventWithDelay(int pid, int tid, int frameId, int value, long timestamp) {
    }

    @Override public void sendTimedEvent(int pid, int eventId, int a, int b, int c, long time) {
    }
}
