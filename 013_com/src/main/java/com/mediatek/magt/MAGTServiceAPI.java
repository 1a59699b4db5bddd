package com.mediatek.magt;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Keep;

import com.mediatek.magt.impl.MAGTServiceNativeImpl;
import com.mediatek.magt.impl.NativeLibImpl;

/**
 * The MAGT client API: each call goes to the native implementation, which drives MAGTService.
 */
@Keep
public final class MAGTServiceAPI {
    /**
     * Every call except initMAGTData and querySDKVersionData is forwarded to this one
     * implementation.
     */
    private static final com.mediatek.magt.impl.MAGTService impl = new MAGTServiceNativeImpl();
    /**
     * Registered at most once per process; the synchronized initMAGTData guards the check and the
     * assignment.
     */
    private static ActivityStateTracker tracker;

    /**
     * Prepares the client data once per process: package name, activity tracking, the vsync
     * manager and the native side's copy of the data. False without a context.
     */
    public static synchronized boolean initMAGTData(Context context) {
        if (context == null) {
            return false;
        }
        // Set before the native steps below, so the cache handed to initMAGTNativeData already
        // carries the package name.
        MAGTInitProvider.initCache.packageName = context.getPackageName();
        // Only an Application can register lifecycle callbacks. With any other application context
        // tracking stays off, and a later call can still register it.
        if (tracker == null && context.getApplicationContext() instanceof Application) {
            tracker = new ActivityStateTracker();
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(tracker);
        }
        // Keeps a repeated init from starting a second VsyncManager.
        if (!VsyncManager.isRunning()) {
            new VsyncManager().initDisplay(context);
        }
        // Null when the library failed to load. The native steps are then skipped, yet the method
        // still returns true.
        NativeLibImpl nativeLib = NativeLibHolder.nativeLib;
        if (nativeLib != null) {
            // The native side gets the SDK version first, then the init data, then the exchange
            // callbacks with every type they support.
            nativeLib.initSDKVersion(MAGTVersion.SDKVersion.ToCode());
            nativeLib.initMAGTNativeData(MAGTInitProvider.initCache);
            MAGTDataExchange dex = MAGTDataExchange.Instance;
            nativeLib.RegisterDataExchangeCallbacks(dex.GetSupportTypes(), dex);
        }
        return true;
    }

    public static boolean isServiceConnected() { return impl.isServiceConnected(); }

    public static int getOption(int option) { return impl.getOption(option); }

    public static int setOption(int option, int value) { return impl.setOption(option, value); }

    public static int startService(int flag) { return impl.startService(flag); }

    public static int stopService(int flag) { return impl.stopService(flag); }

    public static int setDebugMode(int level) { return impl.setDebugMode(level); }

    public static int boostCPU(int perfLv, int type, int timeoutMs) { return impl.boostCPU(perfLv, type, timeoutMs); }

    public static int queryBoostCPU(BoostRequest request) { return impl.queryBoostCPU(request); }

    public static int boostGPU(int perfLv, int type, int timeoutMs) { return impl.boostGPU(perfLv, type, timeoutMs); }

    public static int queryBoostGPU(BoostRequest request) { return impl.queryBoostGPU(request); }

    public static int dynaBoostGPU(int perfLv, int type, int powering) { return impl.dynaBoostGPU(perfLv, type, powering); }

    public static int predictWorkload(int pid, int tid, int loadingMs) { return impl.predictWorkload(pid, tid, loadingMs); }

    public static int queryServiceVersion(int type) { return impl.queryServiceVersion(type); }

    /**
     * Passes type 0 and decodes the returned code into a version.
     */
    public static MAGTVersion queryServiceVersionData() { return MAGTVersion.FromCode(impl.queryServiceVersion(0)); }

    /**
     * The version built into this client; no service call is made.
     */
    public static MAGTVersion querySDKVersionData() { return MAGTVersion.SDKVersion; }

    public static int getPerfReport(PerfReport report, SystemIndex[] si, int size) { return impl.getPerfReport(report, si, size); }

    public static int querySystemIndex(int index, int flags, SystemIndex si) { return impl.querySystemIndex(index, flags, si); }

    public static int querySystemIndices(int index, int flags, SystemIndex[] si, int size) { return impl.querySystemIndices(index, flags, si, size); }

    public static int querySystemIndices64(int index, int flags, SystemIndex64[] si, int size) { return impl.querySystemIndices64(index, flags, si, size); }

    public static int initGameConfig(GameConfig[] configs, int size) { return impl.initGameConfig(configs, size); }

    public static int updateGameConfig(GameConfig[] configs, int size) { return impl.updateGameConfig(configs, size); }

    public static int registerCriticalThreads(ThreadLoad[] threads, int size) { return impl.registerCriticalThreads(threads, size); }

    public static int unregisterCriticalThreads(int[] tids, int size) { return impl.unregisterCriticalThreads(tids, size); }

    public static void setForeground(int pid) { impl.setForeground(pid); }

    public static void syncRenderingFrameId(int frameId) { impl.syncRenderingFrameId(frameId); }

    public static int setTargetFPS(int pid, int fps) { return impl.setTargetFPS(pid, fps); }

    public static int getThreadId() { return impl.getThreadId(); }

    public static int getProcessId() { return impl.getProcessId(); }

    public static int init(int pid, int tid, int targetFps, int appTypeId, byte[] cmdList) { return impl.init(pid, tid, targetFps, appTypeId, cmdList); }

    public static void release(int pid) { impl.release(pid); }

    public static int sendConfigData(int key, String value) { return impl.sendConfigData(key, value); }
}
