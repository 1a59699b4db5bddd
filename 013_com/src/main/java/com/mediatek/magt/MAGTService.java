/*
 * Turns opcode calls, which carry int, long and object arrays, into binder calls on a remote
 * service and returns integer status codes. The service is looked up by the name "magt" through
 * ServiceManager, or a binder is handed in by the caller. magtService is the one live interface.
 * Every wrapper drops it on a RemoteException, and the class also watches for binder death. Init
 * arguments, game configs, thread loads and the boost level are kept in a BoostSession, so
 * checkInitialization can replay them after the service returns. Object pools give reusable
 * buffers for each call. The class also runs local helpers: a loading-judgement timer, a
 * ReportFetcher cache and vsync timing through VsyncManager.
 */
package com.mediatek.magt;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;
import android.view.Display;

import androidx.annotation.Keep;

import com.mediatek.magt.bridge.TraceSection;
import com.mediatek.magt.impl.NativeLibImpl;
import com.mediatek.magtext.IAppLicenseReader;
import com.mediatek.magtlicense.LicenseKeyDeriver;
import com.mediatek.magtlicense.MAGTAppLicense;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;
import java.util.Timer;

/**
 * Return codes used throughout: 0 or a count on success; -2 for bad arguments, or for any
 * exception caught by the dispatchers; -6 when no binder is held or a binder call failed; -4 when
 * the caller's count is smaller than the number of results; -8 for a signed license whose checksum
 * does not match.
 */
public final class MAGTService
        implements IMethodCall, IBinder.DeathRecipient {
    /**
     * These flags are static, so every instance shares them. setDebugMode sets debugEnabled from
     * bit 0 and traceEnabled from bit 1. verboseEnabled is switched only by initService, following
     * service option 102. Detailed logs need both debugEnabled and verboseEnabled.
     */
    public static boolean debugEnabled = false;
    public static boolean verboseEnabled = false;
    public static boolean traceEnabled = false;
    /**
     * Every wrapper sets this to null when a RemoteException comes back. Most calls then return -6
     * until fetchService, connectBinder or setDebugMode puts an interface back.
     */
    public IMagtService magtService;
    /**
     * The last interface from fetchService or connectBinder. It survives the RemoteException path
     * that clears magtService. It is cleared only by binderDied or by connectBinder(null).
     * setDebugMode copies it back into magtService.
     */
    public IMagtService cachedService;
    public MAGTVersion version;
    /**
     * Holds the state that checkInitialization replays after a reconnect. releaseSession resets it
     * field by field.
     */
    public final BoostSession session = new BoostSession();
    /**
     * In this class it is set only together with a schedule call (first run at once, then every
     * 100 ms), and it is reset to null on every cancel.
     */
    public Timer timer = null;
    /**
     * Not cleared when its timer is cancelled. getWorkloadAdvice therefore keeps reading the last
     * task until a new one replaces it.
     */
    public LoadingJudgementTask loadingTask = null;
    /**
     * While it exists with ready true, extHint-0 index queries in the cached id range and
     * getPerfReport read from it instead of calling the service.
     */
    public ReportFetcher indexTask = null;
    /**
     * Set from the license reader in initService; -1 means none. releaseSession uses it when it is
     * passed a device id of 0.
     */
    public int deviceId = -1;
    /**
     * The last mode given to setDebugMode, which also returns it. initService mirrors it into
     * MAGTServiceAPI.
     */
    public int debugMode = 0;
    /**
     * The positive value of service option 102 seen at the last init. It is kept so that a later
     * init which reads 0 can switch debug logging back off.
     */
    public int serviceDebugMode = 0;
    /**
     * The result of service query 1201 at init. When it is positive, setOption sends sendEvent
     * with the process id; otherwise it uses notifyPair.
     */
    public int useBoostApi = 0;

    // Cached objects reused across service calls
    public final ObjectPool gameConfigs = new ObjectPool(30, GameConfig.class, GameConfig[].class);
    /**
     * Filled by registerThreadLoads and registerThreadLoadArray. registerCriticalThreads rejects
     * any count above the length of its items array.
     */
    public final ObjectPool threadLoads = new ObjectPool(30, ThreadLoad.class, ThreadLoad[].class);
    /**
     * Indexed by count, so slots 0 to 30 cover the 30-entry limit in unregisterCriticalThreads.
     * Each slot holds one int array of exactly that length; it is created on first use and reused
     * afterwards.
     */
    public final int[][] intArrayCache = new int[31][];
    /**
     * The array last handed to submitIntArray. It stays in place while the next call has the same
     * count, so that call needs no lookup or allocation.
     */
    public int[] unregisterIds = null;

    /**
     * Filled by getPerfReportBuffer before it is exported into the caller's int array.
     */
    public final PerfReport perfReport = new PerfReport();
    /**
     * A scratch buffer for querySystemIndices; the Into and Flat variants copy out of it. Its
     * contents change with every query, so callers must copy before the next one.
     */
    public final ObjectPool systemIndexes = new ObjectPool(100, SystemIndex.class, SystemIndex[].class);
    /**
     * getPerfReport reads elements 0 to 4 of this pool as the report's index slots; initService
     * fills it to five elements.
     */
    public final ObjectPool perfIndexes = new ObjectPool(100, SystemIndex.class, SystemIndex[].class);
    /**
     * The 64-bit counterpart, used by querySystemIndices64 and its copy variants.
     */
    public final ObjectPool systemIndexes64 = new ObjectPool(100, SystemIndex64.class, SystemIndex64[].class);

    static {
        // Touch the init provider so its static state is set up with this class
        MAGTInitCache initCache = MAGTInitProvider.initCache;
    }

    /**
     * Logs the name of the frame at fixed index 4 of the current stack, or of the last frame on
     * shorter stacks, followed by the parameter. Which method appears depends on how many frames
     * sit above the caller. Moving a logCall call into a helper changes the reported name.
     */
    public static void logCall(String parameter) {
        String methodName = "[No Method]";

        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        if (stack != null && stack.length > 0)
        {
            int depth = 4;
            if (depth >= stack.length) depth = stack.length - 1;

            methodName = stack[depth].getMethodName();
        }

        Log.d("MAGTServiceClient", "call function = " + methodName + ": " + parameter);
    }

    @Keep
    public MAGTService() {
    }

    /**
     * No void operation is handled; every opcode is ignored.
     */
    @Override
    public final void CallVoidMethod(int opCode, int[] intP) {
    }

    /**
     * Dispatches integer-only operations by opCode, after checking that intP and longP are long
     * enough for that opcode. Any exception inside is caught, printed and reported as -2. This
     * includes a null array or a NullPointerException from a missing initCache. -2 is also the
     * code for an unknown opcode or a short array.
     */
    @Override
    public final int CallIntMethod(int opCode, int[] intP, long[] longP) {
        // Set only by the catch below. Every normal path returns inside the switch, so reaching
        // the print means an exception occurred.
        Exception exception = null;
        try {
            switch (opCode) {
                case 2:	// Check Initialization
                    return checkInitialization();
                case 9:	// Set Debug Mode
                    if (intP.length < 1) return -2;
                    return setDebugMode(intP[0]);
                case 10:	// Get MAGT Service Version
                    if (intP.length < 1) return -2;
                    return getServiceVersion(intP[0]);
                case 102:	// Release Session
                    if (intP.length < 1) return -2;
                    releaseSession(intP[0]);
                    return 0;
                case 109:	// Begin Loading
                    if (intP.length < 1) return -2;
                    setLoadingMode(intP[0]);
                    return 0;
                case 111:	// Predict Workload (CP, GP, GC)
                    if (intP.length < 3) return -2;
                    return predictWorkload(intP[0], intP[1], intP[2]);
                case 112:	// Start Service
                    if (intP.length < 1) return -2;
                    return startService(intP[0]);
                case 113:	// Stop Service
                    if (intP.length < 1) return -2;
                    return stopService(intP[0]);
                case 114:	// Rendering Frame ID Synchronization
                    // Needs two ints (frame id and value) and one long timestamp.
                    if (intP.length < 2 || longP.length < 1)
                        return -2;
                    syncRenderingFrameId(intP[0], intP[1], longP[0]);
                    return 0;
                case 115:	// Set Option
                    if (intP.length < 2) return -2;
                    return setOption(intP[0], intP[1]);
                case 116: {	// Query Count
                    if (intP.length < 1) return -2;
                    int targetCode = intP[0];
                    // Stays -6 when no binder is held or the remote call fails.
                    int count = -6;
                    if (magtService != null) {
                        if (debugEnabled)
                            logCall(String.valueOf(targetCode));

                        try {
                            count = magtService.queryCount(targetCode);
                        } catch (RemoteException e) {
                            // Dropping the binder makes later calls return -6 until a reconnect.
                            // cachedService is left as it was.
                            magtService = null;
                            session.enableBoost();
                            e.printStackTrace();
                        }
                    }
                    return count;
                }
                case 117:	// Set Boost Hint
                    if (intP.length < 5) return -2;
                    return setBoostHint(intP[0], intP[1], intP[2], intP[3], intP[4]);
                case 120:	// Set Target FPS
                    if (intP.length < 2) return -2;
                    return setTargetFPS(intP[0], intP[1]);
                case 122:	// Get Time To Next Vsync
                    if (intP.length < 1 || longP.length < 1) return -2;
                    // Worked cases: -6 and -7 (no running vsync manager, vsync disabled) come back
                    // as the return value. -1 is stored in longP[0], but the call returns 0. A
                    // positive nanosecond wait, for example 50000, also returns 0, with the wait
                    // in longP[0].
                    long time = getTimeToNextVSync(intP[0]);
                    longP[0] = time;
                    if (time < -1) return (int) time;
                    return 0;
                case 123: {	// Request Timed Event
                    if (intP.length < 4 || longP.length < 1) return -2;
                    int eventId = intP[0];
                    if (magtService != null) {
                        if (debugEnabled)
                            logCall(String.valueOf(eventId));

                        try {
                            // The process id comes from MAGTInitProvider.initCache. intP[1] to
                            // intP[3] and longP[0] are passed through unchanged.
                            magtService.sendTimedEvent(MAGTInitProvider.initCache.pid, eventId, intP[1], intP[2], intP[3], longP[0]);
                            return 0;
                        } catch (RemoteException e) {
                            magtService = null;
                            session.enableBoost();
                            e.printStackTrace();
                        }
                    }
                    return -6;
                }
                default:
                    return -2;

            }
        } catch (Exception e) {
            exception = e;
        }

        exception.printStackTrace();
        return -2;
    }

    /**
     * The object-carrying counterpart of CallIntMethod. objP elements are cast to the type each
     * opcode expects, so a wrong element type throws ClassCastException and ends as -2. Opcodes 3
     * to 8 take flattened int or long arrays; the 10x, 11x and 12x ones take typed objects.
     */
    @Override
    public final int CallObjectMethod(int opCode, int[] intP, Object[] objP) {
        Exception exception = null;
        try {
            switch (opCode) {
                case 1:	// Connect Binder
                    if (objP.length < 1) return -2;
                    // A null binder only clears cachedService; magtService stays as it was.
                    connectBinder((IBinder) objP[0]);
                    return 0;
                case 3:	// initialized Game Configuration (Int Array)
                    if (intP.length < 1 || objP.length < 1) return -2;
                    // objP[0] holds len pairs of (configId, value), so it needs at least 2 × len
                    // ints.
                    return initGameConfigFromIntArray((int[])objP[0], intP[0]);
                case 4:	// update Game Configuration (Int Array)
                    if (intP.length < 1 || objP.length < 1) return -2;
                    return updateGameConfigFromIntArray((int[])objP[0], intP[0]);
                case 5:	// Register Critical Threads (Int Array)
                    if (intP.length < 1 || objP.length < 1) return -2;
                    return registerThreadLoads(intP[0], (int[]) objP[0]);
                case 6:	// Query Load Index From Service
                    if (intP.length < 3 || objP.length < 1) return -2;
                    // values receives three entries per result, so it must have room for 3 ×
                    // intP[2] entries.
                    return querySystemIndicesFlat(intP[0], intP[1], (int[]) objP[0], intP[2]);
                case 7:	// Query Load Index From Service
                    if (intP.length < 3 || objP.length < 1) return -2;
                    return querySystemIndices64Flat(intP[0], intP[1], (long[]) objP[0], intP[2]);
                case 8:	// Query Performance Report (Int Array)
                    if (intP.length < 1 || objP.length < 2) return -2;
                    // objP[0] receives the exported report; objP[1] receives the flattened index
                    // triples.
                    return getPerfReportBuffer((int[]) objP[0], (int[]) objP[1], intP[0]);
                case 101:	// initialized service
                    if (intP.length < 4 || objP.length < 1) return -2;
                    // intP carries the pid, device id, target fps and render tid. objP[0] is the
                    // raw license bytes, which may be null or empty.
                    return initService(intP[0], intP[1], intP[2], intP[3], (byte[]) objP[0]);
                case 103:    // initialized Game Configuration
                    if (intP.length < 1 || objP.length < 1) return -2;
                    return initGameConfigFromArray((GameConfig[]) objP[0], intP[0]);
                case 104:    // update Game Configuration
                    if (intP.length < 1 || objP.length < 1) return -2;
                    return updateGameConfigFromArray((GameConfig[]) objP[0], intP[0]);
                case 105:	// Register Critical Threads
                    if (intP.length < 1 || objP.length < 1) return -2;
                    return registerThreadLoadArray((ThreadLoad[])objP[0], intP[0]);
                case 106:	// Unregister Critical Threads
                    if (intP.length < 1 || objP.length < 1) return -2;
                    return unregisterCriticalThreads((int[]) objP[0], intP[0]);
                case 107:	// Query Load Index to Buffer from Service
                    if (intP.length < 2 || objP.length < 1) return -2;
                    return querySystemIndex(intP[0], intP[1], (SystemIndex) objP[0]);
                case 108:	// Query Load Index From Service
                    if (intP.length < 3 || objP.length < 1) return -2;
                    return querySystemIndicesInto(intP[0], intP[1], (SystemIndex[]) objP[0], intP[2]);
                case 110:	// Query the latest Status in Buffer from Service
                    if (intP.length < 1 || objP.length < 2) return -2;
                    return getPerfReportIndexed((PerfReport) objP[0], (SystemIndex[]) objP[1], intP[0]);
                case 118:	// Query Boost Hint
                    if (intP.length < 1 || objP.length < 1) return -2;
                    return queryBoostHint(intP[0], (BoostRequest) objP[0]);
                case 119:	// Query Load Index to Buffer from Service
                    if (intP.length < 3 || objP.length < 1) return -2;
                    return querySystemIndices64Into(intP[0], intP[1], (SystemIndex64[]) objP[0], intP[2]);
                case 121:	// Send String
                    if (intP.length < 1 || objP.length < 1) return -2;
                    return sendConfigData(intP[0], (String) objP[0]);
                case 124: // Get workload advise
                    // This opcode reads no intP element, only the report array.
                    if (objP.length < 1) return -2;
                    return getWorkloadAdvice((int[]) objP[0]);
                default:
                    return -2;
            }
        } catch (Exception e) {
            exception = e;
        }

        exception.printStackTrace();
        return -2;
    }

    /**
     * Uses reflection to call android.os.ServiceManager.getService, which is not part of the
     * public SDK. A same-process implementation is used directly; a remote binder is wrapped in a
     * new MagtServiceProxy. Any failure, such as a missing class or method, is printed. The
     * current magtService is returned either way, and it may be null.
     */
    public final IMagtService fetchService() {
        try {
            Class<?> serviceManager = Class.forName("android.os.ServiceManager");
            Method getService = serviceManager.getMethod("getService", new Class[]{ String.class });
            IBinder binder = (IBinder)getService.invoke(null, "magt");
            if (binder != null) {
                IInterface localInterface = binder.queryLocalInterface("com.mediatek.magt.IMagtService");
                IMagtService service;
                if (localInterface instanceof IMagtService) {
                    service = (IMagtService) localInterface;
                } else {
                    service = new MagtServiceProxy(binder);
                }
                cachedService = service;

                // Linking only when the interface changes avoids registering this object twice. If
                // linkToDeath throws because the service is already gone, magtService has already
                // been set, and the catch below only prints.
                if (magtService != service) {
                    magtService = service;
                    binder.linkToDeath(this, 0);
                    if (debugEnabled)
                        Log.d("MAGTServiceClient", "binder initialized (getService) = " + magtService.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return magtService;
    }

    @Override
    public final void binderDied() {
        if (debugEnabled)
            Log.d("MAGTServiceClient", "binder unlinked = null");

        magtService = null;
        cachedService = null;
        // An initialized session has to be set up again once the service is back
        BoostSession session = this.session;
        if (session.initialized) {
            session.boostActive = true;
        }
    }

    /**
     * Connects on demand through fetchService, so this can be the first call made. A positive code
     * is decoded into version. Zero or negative codes are returned unchanged and leave version
     * alone. A return of 0 also means no binder or a failed call.
     */
    public final int getServiceVersion(int packageHash) {
        if (debugEnabled)
            logCall(String.valueOf(packageHash));

        // Get Service Binder
        if (magtService == null) {
            fetchService();
        }

        IMagtService service = magtService;
        if (service == null) {
            return 0;
        }

        try {
            int serviceVersion = service.queryVersion(packageHash);
            if (serviceVersion > 0) {
                version = MAGTVersion.FromCode(serviceVersion);
                if (debugEnabled && verboseEnabled)
                    Log.d("MAGTServiceClient", String.format("service Version (%d, %d, %d)", version.major, version.minor, version.patch));
            }

            return serviceVersion;
        } catch (RemoteException e) {
            magtService = null;
            session.enableBoost();
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Sends the first count entries of the threadLoads pool, which the callers fill beforehand.
     * The same array and count then go to session.setThreadLoads.
     */
    public final int registerCriticalThreads(int count) {
        if (magtService == null) {
            return -6;
        }

        if (count > threadLoads.items.length) {
            return -2;
        }

        if (debugEnabled)
            logCall ("len = " + count);

        try {
            if (debugEnabled && verboseEnabled) {
                ThreadLoad[] loads = (ThreadLoad[]) threadLoads.items;
                for (int idx = 0; idx < count && idx < loads.length; idx ++) {
                    ThreadLoad threadLoad = loads[idx];
                    Log.d("MAGTServiceClient", String.format("registerCriticalThreads: [%d]: {#:%d, g:%d, p:%d, t:%d}", idx, threadLoad.tid, threadLoad.tidGroup, threadLoad.priority, threadLoad.preemptTime));
                }
            }

            // The remote call comes first; if it throws, session.setThreadLoads is skipped.
            int ret = magtService.setThreadLoads((ThreadLoad[]) threadLoads.items, count);
            session.setThreadLoads((ThreadLoad[]) threadLoads.items, count);

            if (debugEnabled && verboseEnabled)
                Log.d("MAGTServiceClient", String.format("registerCriticalThreads: ret = %d", ret));

            return ret;
        } catch (RemoteException e) {
            magtService = null;
            session.enableBoost();
            e.printStackTrace();
        }

        return -6;
    }

    /**
     * Releases boost on the service, unlinks the death recipient, stops the loading timer and
     * vsync, then resets the session and the stored device id. The reset runs even when a remote
     * call threw. With no binder held, nothing happens and the session stays as it was.
     */
    public final void releaseSession(int deviceId) {
        if (magtService == null) {
            return;
        }

        if (debugEnabled)
            logCall(String.valueOf(deviceId));

        try
        {
            int myDeviceId = deviceId;
            // Passing 0 means the stored license-reader id is used if one exists. For example,
            // deviceId 0 with this.deviceId 42 releases 42.
            if (myDeviceId == 0 && this.deviceId != -1)
                myDeviceId = this.deviceId;
            magtService.releaseBoost(myDeviceId, MAGTInitProvider.initCache.pid);
            // Unlinking before the binder is dropped keeps binderDied from flagging a session that
            // is being reset.
            magtService.asBinder().unlinkToDeath(this, 0);

            if (timer != null) {
                Log.d("MAGTServiceClient", "cancel timertask");
                if (timer != null)
                {
                    timer.cancel();
                }

                timer = null;
            }

            if (VsyncManager.isRunning()) {
                VsyncManager.instance.disableVsync();
            }
        } catch (RemoteException e) {
            magtService = null;
            e.printStackTrace();
        }

        magtService = null;
        session.initialized = false;
        session.boostLevel = 0;
        session.boostActive = false;
        session.boostPaused = false;
        session.hasThreadLoads = false;
        session.threadLoads = null;
        session.threadLoadCount = 0;
        session.gameConfigs = null;
        session.configCount = 0;
        session.threadLoadMap.clear();
        session.configDataMap.clear();

        this.deviceId = -1;
    }

    /**
     * Mode 0 cancels the 100 ms loading timer and mode 1 starts it, but only while bit 0x40 is set
     * in session.boostLevel. Other modes, or a level without that bit, just forward the mode. The
     * service is notified in every case, after any timer change.
     */
    public final void setLoadingMode (int loadingMode) {
        if (magtService == null) {
            return;
        }

        if (debugEnabled)
            logCall(String.valueOf(loadingMode));

        try
        {
            boolean useLoading = (session.boostLevel & 0x40) == 0x40;
            if (useLoading) {
                if (loadingMode == 0 && timer != null) {
                    Log.d("MAGTServiceClient", "cancel timertask");
                    if (timer != null)
                    {
                        timer.cancel();
                    }
                    timer = null;
                } else if (loadingMode == 1 && timer == null) {
                    Log.d("MAGTServiceClient", "schedule timertask");
                    timer = new Timer();
                    // A new task is built for each timer: a cancelled java.util.Timer cannot
                    // schedule again, and a TimerTask cannot be scheduled twice.
                    loadingTask = null;
                    loadingTask = new LoadingJudgementTask(this);
                    timer.schedule(loadingTask, 0, 100);
                }
            }

            magtService.notifyEvent(loadingMode, MAGTInitProvider.initCache.pid);
        }
        catch (RemoteException e)
        {
            magtService = null;
            session.enableBoost();
            e.printStackTrace();
        }
    }

    /**
     * Calls queryState and, when ret is 0, starts local helpers chosen by flag bits. Bit 0x20
     * starts vsync updates on a running manager. Bit 0x40 schedules the loading timer if none
     * exists. Bit 0x02, or flag 0, starts the ReportFetcher when MAGTServiceAPI option 102 is
     * positive. boostLevel is updated before ret is checked, so a refused start still records the
     * bits.
     */
    public final int startService(int flag) {
        if (magtService == null) {
            return -6;
        }

        int ret;
        if (debugEnabled)
            logCall(String.valueOf(flag));

        try
        {
            boolean localOnly = flag > 0 && (flag & ~0) == 0;
            if (localOnly) {
                if (debugEnabled && verboseEnabled)
                    Log.d("MAGTServiceClient", String.format("startService (%d) [LOCAL ONLY]", flag));
                ret = 0;
            } else {
                ret = magtService.queryState(flag);
                // Flag 0 stands for the four low bits. For example, boostLevel 0x40 becomes 0x4F
                // with flag 0, and 0x62 with flag 0x22.
                session.boostLevel = flag == 0 ? session.boostLevel | 0xf : session.boostLevel | flag;
            }

            if (ret == 0)
            {
                if ((flag & 0x20) > 0 && VsyncManager.isRunning()) {
                    VsyncManager manager = VsyncManager.instance;
                    if (manager != null) {
                        manager.start_vsync_update();
                    }
                }
                if ((flag & 0x40) > 0 && timer == null) {
                    Log.d("MAGTServiceClient", "schedule timertask");
                    timer = new Timer();
                    loadingTask = null;
                    loadingTask = new LoadingJudgementTask(this);
                    timer.schedule(loadingTask, 0, 100);
                }
                if ((flag & 0x0002) > 0 || flag == 0) {
                    if (MAGTServiceAPI.getOption(102) > 0) {
                        // A fetcher whose start failed has ready false and is replaced by a new
                        // one. A ready fetcher is kept, so repeated starts do not stack timers.
                        if (indexTask == null || !indexTask.ready) {
                            indexTask = new ReportFetcher(magtService);
                            try {
                                // First fetch after 100 ms, then one every 100 ms.
                                indexTask.timer.schedule(indexTask.fetchTask, 100, 100);
                                indexTask.ready = true;
                            } catch (Exception ex) {
                                indexTask.ready = false;

                                ex.printStackTrace();
                            }
                        }
                    }
                }
            }

            if (debugEnabled && verboseEnabled)
                Log.d("MAGTServiceClient", String.format("startService (%d): ret = %d, featureInst = %d", flag, ret, MAGTInitProvider.initCache.featureInst));

            return ret;
        }
        catch (RemoteException e)
        {
            magtService = null;
            session.enableBoost();
            e.printStackTrace();
            return -6;
        }
    }

    /**
     * The reverse of startService. Local helpers are stopped first, by the same bits, and whatever
     * the service later replies. Then queryFlag informs the service and boostLevel loses the bits.
     */
    public final int stopService(int flag) {
        if (magtService == null) {
            return -6;
        }

        int ret;
        if (debugEnabled)
            logCall(String.valueOf(flag));

        try
        {
            boolean localOnly = flag > 0 && (flag & ~0) == 0;

            if ((flag == 0 || (flag & 0x20) > 0) && VsyncManager.isRunning()) {
                VsyncManager.instance.disableVsync();
            }
            if ((flag == 0 || (flag & 0x40) > 0) && timer != null) {
                Log.d("MAGTServiceClient", "cancel timertask");
                if (timer != null)
                {
                    timer.cancel();
                }
                timer = null;
            }

            if ((flag & 0x0002) > 0 || flag == 0) {
                if (MAGTServiceAPI.getOption(102) > 0) {
                    if (indexTask != null && indexTask.ready) {
                        try {
                            // A cancelled timer cannot be reused, so startService builds a new
                            // ReportFetcher whenever ready is false.
                            indexTask.timer.cancel();

                            indexTask.ready = false;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }

            if (localOnly) {
                if (debugEnabled && verboseEnabled)
                    Log.d("MAGTServiceClient", String.format("stopService (%d) [LOCAL ONLY]", flag));
                ret = 0;
            } else {
                ret = magtService.queryFlag(flag);
                // Flag 0 clears the four low bits. For example, 0x4F becomes 0x40; flag 0x40 turns
                // 0x4F into 0x0F.
                session.boostLevel = flag == 0 ? session.boostLevel & ~0xf : session.boostLevel & ~flag;
            }

            if (debugEnabled && verboseEnabled)
                Log.d("MAGTServiceClient", String.format("stopService (%d): ret = %d", flag, ret));

            return ret;
        }
        catch (RemoteException e)
        {
            magtService = null;
            session.enableBoost();
            e.printStackTrace();
            return -6;
        }
    }

    /**
     * Without boostActive, it returns 0 when the session was initialized with a service, and -6
     * otherwise. With boostActive, it replays setup on the session's stored service: initService
     * with the saved arguments, then the game configs if any were sent, then the thread loads,
     * then startService with the saved boostLevel. Each later step waits for the previous checked
     * result to be 0, and that last checked result is returned.
     */
    public final int checkInitialization() {
        BoostSession session = this.session;
        boolean needsReconnect = session.boostActive;
        int ret = -6;
        if (needsReconnect) {
            if (session.initialized) {
                MAGTService service = session.service;
                if (service != null) {
                    try {
                        SystemInit initData = session.initData;
                        int result = service.initService(session.pid, session.deviceId, session.targetFps, initData.render_tid, initData.appLicense);
                        if (result == 0) {
                            if (session.boostPaused) {
                                // boostPaused is set by initGameConfig and updateGameConfig, so it
                                // marks that configs exist to resend. The replay calls the
                                // service's setGameConfigs directly.
                                result = session.service.magtService.setGameConfigs(session.gameConfigs, session.configCount);
                            }
                            if (result == 0) {
                                if (session.hasThreadLoads) {
                                    ThreadLoad[] loads = session.threadLoads;
                                    if (loads != null) {
                                        session.service.magtService.setThreadLoads(loads, session.threadLoadCount);
                                    } else {
                                        int size = session.threadLoadMap.size();
                                        session.service.threadLoads.fillPool(size);
                                        int idx = 0;
                                        for (ThreadLoad load : (Collection<ThreadLoad>) session.threadLoadMap.values()) {
                                            ThreadLoad target = (ThreadLoad) session.service.threadLoads.getElement(idx++);
                                            target.tid = load.tid;
                                            target.priority = load.priority;
                                            target.tidGroup = load.tidGroup;
                                        }
                                        result = session.service.registerCriticalThreads(size);
                                    }
                                }
                                if (result == 0) {
                                    int level = session.boostLevel;
                                    if (level > 0) {
                                        session.service.startService(level);
                                    }
                                }
                            }
                        }
                        ret = result;
                    } catch (RemoteException e) {
                        // A RemoteException here leaves ret at -6 and does not clear magtService.
                        e.printStackTrace();
                    }
                }
            }

            if (debugEnabled)
                Log.d("MAGTServiceClient", String.format("Check Service Initialization: [%d]", ret));

            return ret;
        }

        return session.initialized && session.service != null ? 0 : ret;
    }

    /**
     * Forwards the value of any config with id 700 as option 1003, which setOption writes into the
     * vsync state's target fps. For example, {700, 60} sets a target of 60. It runs after the
     * service call returned without throwing, whatever the reply code.
     */
    public final void setGameConfigsCheck(GameConfig[] g, int len) {
        for (int idx = 0; idx < len && idx < g.length; idx ++) {
            GameConfig cfg = g[idx];
            if (debugEnabled && verboseEnabled)
                Log.d("MAGTServiceClient", String.format("checking config: id = %d, value = %d", cfg.configId, cfg.value));
            if (cfg.configId == 700)
            {
                setOption(1003, cfg.value);
            }
        }
    }

    /**
     * Sends the first len pooled configs through setGameConfigs; the FromIntArray and FromArray
     * helpers fill the pool first. The session then keeps the pool's own array and len, and
     * boostPaused becomes true, so checkInitialization can resend them after a reconnect.
     */
    public final int initGameConfig(int len) {
        if (magtService == null) {
            return -6;
        }

        if (len > gameConfigs.items.length) {
            return -2;
        }

        if (debugEnabled)
            logCall(String.valueOf(len));

        try
        {
            if (debugEnabled && verboseEnabled) {
                GameConfig[] configs = (GameConfig[]) gameConfigs.items;
                for (int idx = 0; idx < len && idx < configs.length; idx ++) {
                    GameConfig gameConfig = configs[idx];
                    Log.d("MAGTServiceClient", String.format("initGameConfig: [%d]: %d = %d", idx, gameConfig.configId, gameConfig.value));
                }
            }

            int ret = magtService.setGameConfigs((GameConfig[]) gameConfigs.items, len);

            session.gameConfigs = (GameConfig[]) gameConfigs.items;
            session.configCount = len;
            session.boostPaused = true;

            if (debugEnabled && verboseEnabled)
                Log.d("MAGTServiceClient", String.format("initGameConfig: ret = %d", ret));

            setGameConfigsCheck((GameConfig[]) gameConfigs.items, len);
            return ret;
        }
        catch (RemoteException e)
        {
            magtService = null;
            session.enableBoost();
            e.printStackTrace();
            return -6;
        }
    }

    /**
     * Unpacks len (configId, value) pairs. For example, len 2 with {700, 60, 5, 1} gives {700 =
     * 60} and {5 = 1}.
     */
    private int initGameConfigFromIntArray(int[] g, int len) {
        if (g.length < len * 2) {
            return -2;
        }

        gameConfigs.fillPool(len);

        int idx = 0;
        for (int i = 0; i < len; ++ i) {
            GameConfig cfg = ((GameConfig[]) gameConfigs.items)[i];
            cfg.configId = g[idx];
            cfg.value = g[idx + 1];
            idx += 2;
        }

        return initGameConfig(len);
    }

    /**
     * Copies the fields into pooled objects, so the session never holds the caller's GameConfig
     * objects.
     */
    private int initGameConfigFromArray(GameConfig[] g, int len) {
        if (g.length < len) {
            return -2;
        }

        gameConfigs.fillPool(len);

        for (int i = 0; i < len; ++ i) {
            GameConfig src = g[i];
            GameConfig cfg = ((GameConfig[]) gameConfigs.items)[i];
            cfg.configId = src.configId;
            cfg.value = src.value;
        }

        return initGameConfig(len);
    }

    /**
     * The same flow as initGameConfig but through applyGameConfigs. A later replay sends this set
     * through setGameConfigs, not applyGameConfigs.
     */
    public final int updateGameConfig(int len) {
        if (magtService == null) {
            return -6;
        }

        if (len > gameConfigs.items.length) {
            return -2;
        }

        if (debugEnabled)
            logCall(String.valueOf(len));

        try{
            if (debugEnabled && verboseEnabled) {
                GameConfig[] configs = (GameConfig[]) gameConfigs.items;
                for (int idx = 0; idx < len && idx < configs.length; idx ++) {
                    GameConfig gameConfig = configs[idx];
                    Log.d("MAGTServiceClient", String.format("updateGameConfig: [%d]: %d = %d", idx, gameConfig.configId, gameConfig.value));
                }
            }

            int ret = magtService.applyGameConfigs((GameConfig[]) gameConfigs.items, len);

            session.gameConfigs = (GameConfig[]) gameConfigs.items;
            session.configCount = len;
            session.boostPaused = true;

            if (debugEnabled && verboseEnabled)
                Log.d("MAGTServiceClient", String.format("updateGameConfig: ret = %d", ret));

            setGameConfigsCheck((GameConfig[]) gameConfigs.items, len);
            return ret;
        }
        catch (RemoteException e)
        {
            magtService = null;
            session.enableBoost();
            e.printStackTrace();
            return -6;
        }
    }

    /**
     * Same pair layout as initGameConfigFromIntArray, ending in updateGameConfig.
     */
    private int updateGameConfigFromIntArray(int[] g, int len) {
        if (g.length < len * 2) {
            return -2;
        }

        gameConfigs.fillPool(len);

        int idx = 0;
        for (int i = 0; i < len; ++ i) {
            GameConfig cfg = ((GameConfig[]) gameConfigs.items)[i];
            cfg.configId = g[idx];
            cfg.value = g[idx + 1];
            idx += 2;
        }

        return updateGameConfig(len);
    }

    /**
     * Same copy into pooled objects as initGameConfigFromArray, ending in updateGameConfig.
     */
    private int updateGameConfigFromArray(GameConfig[] g, int len) {
        if (g.length < len) {
            return -2;
        }

        gameConfigs.fillPool(len);

        for (int i = 0; i < len; ++ i) {
            GameConfig src = g[i];
            GameConfig cfg = ((GameConfig[]) gameConfigs.items)[i];
            cfg.configId = src.configId;
            cfg.value = src.value;
        }

        return updateGameConfig(len);
    }

    /**
     * Forwards the three workload numbers unchanged through queryTriple and returns the service's
     * answer as is.
     */
    public final int predictWorkload(int cpWorkload, int gpWorkload, int gcCount) {
        if (magtService == null) {
            return -6;
        }

        if (debugEnabled)
            logCall(String.valueOf(cpWorkload));

        try {
            if (debugEnabled && verboseEnabled)
                Log.d("MAGTServiceClient", String.format("predictWorkload: cp:%d gp:%d, gc:%d", cpWorkload, gpWorkload, gcCount));

            int ret = magtService.queryTriple(cpWorkload, gpWorkload, gcCount);

            if (debugEnabled && verboseEnabled)
                Log.d("MAGTServiceClient", String.format("predictWorkload: ret = %d", ret));

            return ret;
        } catch (RemoteException e){
            magtService = null;
            session.enableBoost();
            e.printStackTrace();
            return -6;
        }
    }

    /**
     * The request carries the process id from MAGTInitProvider.initCache. req may be null, which
     * the log line allows for.
     */
    public final int queryBoostHint(int reqTarget, BoostRequest req) {
        if (magtService == null) {
            return -6;
        }

        if (debugEnabled)
            logCall(String.valueOf(reqTarget));

        try {
            int ret = magtService.requestBoost(MAGTInitProvider.initCache.pid, reqTarget, req);

            if (debugEnabled && verboseEnabled)
                Log.d("MAGTServiceClient", String.format("QueryBoostHint (t:%d, lv:%d, dur:%d)", reqTarget, req != null ? req.level : -1, req != null ? req.duration : -1));

            return ret;
        } catch (RemoteException e){
            magtService = null;
            session.enableBoost();
            e.printStackTrace();
            return -6;

        }
    }

    /**
     * Reads one index into the caller's object, either from the ReportFetcher cache or from the
     * service.
     */
    public final int querySystemIndex(int targetPID, int extHint, SystemIndex index)
    {
        if (magtService == null) {
            return -6;
        }

        int ret;
        if (debugEnabled)
            logCall(String.valueOf(targetPID));

        try {
            // Served from the local fetcher cache while it runs
            if (indexTask != null && indexTask.ready && extHint == 0
                    && (targetPID < 700 || targetPID >= 800)
                    && targetPID < 1200) {
                // The cache serves ids below 700, or from 800 to 1199, when extHint is 0. For
                // example, 650 and 900 use the cache, while 750 and 1200 go to the service. A
                // positive group count maps to 0 and anything else to -2.
                ret = indexTask.readIndexGroup(targetPID, new SystemIndex[] {index}) > 0 ? 0 : -2;
            } else {
                ret = magtService.getIndex(targetPID, extHint, index);
            }

            if (debugEnabled && verboseEnabled)
                Log.d("MAGTServiceClient", String.format("querySystemIndex (id %d, arg %d): ret = %d, {#:%d, v[%d , %d]}", targetPID, extHint, ret, index.indexId, index.value0, index.value1));

            return ret;
        } catch (RemoteException e) {
            magtService = null;
            session.enableBoost();
            e.printStackTrace();
            return -6;
        }
    }

    /**
     * Fills the shared systemIndexes pool, sized by fillPool(bufferSize), from the cache or from
     * getIndexArray. It returns the number of entries written or an error; callers copy out of the
     * pool. Unlike the other wrappers, a RemoteException here is not printed.
     */
    public final int querySystemIndices(int targetPID, int extHint, int bufferSize)
    {
        if (magtService == null) {
            return -6;
        }

        if (bufferSize <= 0) {
            return -2;
        }

        int bufferedSystemIndexCount = systemIndexes.fillPool(bufferSize);

        int ret;
        if (debugEnabled)
            logCall(String.valueOf(targetPID));

        try {
            if (indexTask != null && indexTask.ready && extHint == 0
                    && (targetPID < 700 || targetPID >= 800)
                    && targetPID < 1200) {
                // The cache read gets the whole pool array and no count, so readIndexGroup decides
                // how many entries it writes.
                ret = indexTask.readIndexGroup(targetPID, (SystemIndex[]) systemIndexes.items);
            } else {
                ret = magtService.getIndexArray(targetPID, extHint, (SystemIndex[]) systemIndexes.items, bufferedSystemIndexCount);
            }

            if (debugEnabled && verboseEnabled) {
                Log.d("MAGTServiceClient", String.format("querySystemIndices (id %d, arg %d): ret = %d", targetPID, extHint, ret));

                SystemIndex[] indices = (SystemIndex[]) systemIndexes.items;
                for (int i = 0; i < bufferedSystemIndexCount && i < indices.length && i < ret; i ++) {
                    SystemIndex index = indices[i];
                    Log.d("MAGTServiceClient", String.format("querySystemIndices [%d]: = {#:%d, v[%d , %d]}", i, index.indexId, index.value0, index.value1));
                }
            }
        } catch (RemoteException e) {
            magtService = null;
            session.enableBoost();
            ret = -6;
        }

        return ret;
    }

    /**
     * The 64-bit twin of querySystemIndices, using systemIndexes64, readIndexGroup64 and
     * getIndex64Array.
     */
    public final int querySystemIndices64(int targetPID, int extHint, int bufferSize)
    {
        if (magtService == null) {
            return -6;
        }

        if (bufferSize <= 0) {
            return -2;
        }

        int bufferedSystemIndexCount = systemIndexes64.fillPool(bufferSize);

        int ret;
        if (debugEnabled)
            logCall(String.valueOf(targetPID));

        try {
            if (indexTask != null && indexTask.ready && extHint == 0
                    && (targetPID < 700 || targetPID >= 800)
                    && targetPID < 1200) {
                ret = indexTask.readIndexGroup64(targetPID, (SystemIndex64[]) systemIndexes64.items);
            } else {
                ret = magtService.getIndex64Array(targetPID, extHint, (SystemIndex64[]) systemIndexes64.items, bufferedSystemIndexCount);
            }

            if (debugEnabled && verboseEnabled) {
                Log.d("MAGTServiceClient", String.format("querySystemIndices64 (id %d, arg %d): ret = %d", targetPID, extHint, ret));

                SystemIndex64[] indices = (SystemIndex64[]) systemIndexes64.items;
                for (int i = 0; i < bufferedSystemIndexCount && i < indices.length && i < ret; i ++) {
                    SystemIndex64 index = indices[i];
                    Log.d("MAGTServiceClient", String.format("querySystemIndices64 [%d]: = {#:%d, v[%d , %d]}", i, index.indexId, index.value0, index.value1));
                }
            }
        } catch (RemoteException e) {
            magtService = null;
            session.enableBoost();
            ret = -6;
        }

        return ret;
    }

    /**
     * Returns -4 without copying when more results came back than count. For example, count 4 and
     * ret 2 write values[0] to values[5] and return 2.
     */
    private int querySystemIndicesFlat(int targetPID, int extHint, int[] values, int count)
    {
        int ret = querySystemIndices(targetPID, extHint, count);
        if (ret > 0) {
            if (count < ret) {
                return -4;
            }

            // Three ints per index: id, value0, value1
            int idx = 0;
            for (int i = 0; i < ret; i ++) {
                SystemIndex index = ((SystemIndex[]) systemIndexes.items)[i];
                values[idx] = index.indexId;
                values[idx + 1] = index.value0;
                values[idx + 2] = index.value1;
                idx += 3;
            }
        }

        return ret;
    }

    /**
     * The same flattening as querySystemIndicesFlat, into a long array from the 64-bit pool.
     */
    private int querySystemIndices64Flat(int targetPID, int extHint, long[] values, int count)
    {
        int ret = querySystemIndices64(targetPID, extHint, count);
        if (ret > 0) {
            if (count < ret) {
                return -4;
            }

            // Three longs per index: id, value0, value1
            int idx = 0;
            for (int i = 0; i < ret; i ++) {
                SystemIndex64 index = ((SystemIndex64[]) systemIndexes64.items)[i];
                values[idx] = index.indexId;
                values[idx + 1] = index.value0;
                values[idx + 2] = index.value1;
                idx += 3;
            }
        }

        return ret;
    }

    /**
     * Copies results into the caller's array and creates objects for null slots, so indices needs
     * at least ret elements. When count is below ret, it returns -4 and copies nothing.
     */
    public final int querySystemIndicesInto(int targetPID, int extHint, SystemIndex[] indices, int count)
    {
        int ret = querySystemIndices(targetPID, extHint, count);
        if (ret > 0) {
            if (count < ret) {
                return -4;
            }

            for (int idx = 0; idx < ret; idx ++) {
                SystemIndex target = ((SystemIndex[]) systemIndexes.items)[idx];
                SystemIndex dest = indices[idx];
                if (dest == null)
                {
                    dest = new SystemIndex();
                    indices[idx] = dest;
                }

                dest.indexId = target.indexId;
                dest.value0 = target.value0;
                dest.value1 = target.value1;
            }
        }

        return ret;
    }

    /**
     * The 64-bit twin of querySystemIndicesInto, with the same -4 rule and null-slot filling.
     */
    public final int querySystemIndices64Into(int targetPID, int extHint, SystemIndex64[] indices, int count)
    {
        int ret = querySystemIndices64(targetPID, extHint, count);
        if (ret > 0) {
            if (count < ret) {
                return -4;
            }

            for (int idx = 0; idx < ret; idx ++) {
                SystemIndex64 target = ((SystemIndex64[]) systemIndexes64.items)[idx];
                SystemIndex64 dest = indices[idx];
                if (dest == null)
                {
                    dest = new SystemIndex64();
                    indices[idx] = dest;
                }

                dest.indexId = target.indexId;
                dest.value0 = target.value0;
                dest.value1 = target.value1;
            }
        }

        return ret;
    }

    public final int registerThreadLoads(int count, int[] args) {
        // Four ints per thread: tid, group, priority, preempt time
        if (args.length < count * 4) return -2;

        threadLoads.fillPool(count);

        int idx = 0;
        for (int i = 0; i < count; i++) {
            ThreadLoad t = ((ThreadLoad[]) threadLoads.items)[i];
            t.tid = args[idx];
            t.tidGroup = args[idx + 1];
            t.priority = args[idx + 2];
            t.preemptTime = args[idx + 3];
            idx += 4;
        }

        return registerCriticalThreads(count);
    }

    /**
     * Copies all four fields into pooled objects, so the pool, not the caller's array, is what
     * gets sent and recorded.
     */
    public final int registerThreadLoadArray(ThreadLoad[] threads, int count) {
        if (threads.length < count) return -2;

        threadLoads.fillPool(count);

        for (int i = 0; i < count; i++) {
            ThreadLoad n = threads[i];
            ThreadLoad t = ((ThreadLoad[]) threadLoads.items)[i];
            t.tid = n.tid;
            t.tidGroup = n.tidGroup;
            t.priority = n.priority;
            t.preemptTime = n.preemptTime;
        }

        return registerCriticalThreads(count);
    }

    /**
     * Sends a string under targetCode through queryByName. It stores the string in
     * session.configDataMap whatever the reply; releaseSession clears that map.
     */
    public final int sendConfigData(int targetCode, String data) {
        if (magtService == null) {
            return -6;
        }

        if (debugEnabled)
            logCall(data);

        try {
            if (debugEnabled && verboseEnabled)
                Log.d("MAGTServiceClient", String.format("sendConfigData: [%d] = %s", targetCode, data));

            int ret = magtService.queryByName(targetCode, data);
            session.configDataMap.put(targetCode, data);

            if (debugEnabled && verboseEnabled)
                Log.d("MAGTServiceClient", String.format("sendConfigData: ret = %d", ret));

            return ret;
        } catch (RemoteException e) {
            magtService = null;
            session.enableBoost();
            e.printStackTrace();
            return -6;
        }
    }

    /**
     * Sends the pid and render tid that initService cached, so MAGTInitProvider.initCache must be
     * filled before this is called.
     */
    public final void syncRenderingFrameId(int frameId, int value, long timestamp) {
        if (magtService == null) {
            return;
        }

        if (debugEnabled)
            logCall(String.valueOf(frameId));

        try
        {
            SystemInit initData = MAGTInitProvider.initCache;
            magtService.sendEventWithDelay(initData.pid, initData.render_tid, frameId, value, timestamp);
            if (debugEnabled && verboseEnabled)
                Log.d("MAGTServiceClient", String.format("syncRenderingFrameId (%d)", frameId));
        }
        catch (RemoteException e)
        {
            magtService = null;
            session.enableBoost();
            e.printStackTrace();
        }
    }

    /**
     * Copies count ids into a reusable array of exactly count elements and sends it with
     * submitIntArray. A count above 30 or above ids.length returns -2.
     */
    public final int unregisterCriticalThreads(int[] ids, int count) {
        if (magtService == null) {
            return -6;
        }

        if (count > 30 || count > ids.length) {
            return -2;
        }

        // For example, a count-3 call after a count-5 call finds unregisterIds of length 5, so
        // slot 3 of intArrayCache is created or reused and becomes the array sent.
        if (unregisterIds == null || unregisterIds.length != count) {
            if (intArrayCache[count] == null) {
                intArrayCache[count] = new int[count];
            }
            unregisterIds = intArrayCache[count];
        }

        System.arraycopy(ids, 0, unregisterIds, 0, count);

        // This stack has no logCall frame, so index 4 here names the caller one level further out
        // than logCall would from this method.
        if (debugEnabled) {
            String methodName = "[No Method]";
            StackTraceElement[] stack = Thread.currentThread().getStackTrace();
            if (stack != null && stack.length > 0) {
                int depth = 4;
                if (depth >= stack.length) depth = stack.length - 1;
                methodName = stack[depth].getMethodName();
            }
            Log.d("MAGTServiceClient", "call function = " + methodName);
        }

        try {
            if (debugEnabled && verboseEnabled) {
                for (int idx = 0; idx < count && idx < unregisterIds.length; idx ++) {
                    int nativeId = unregisterIds[idx];
                    Log.d("MAGTServiceClient", String.format("unregisterCriticalThreads: [%d]: #:%d", idx, nativeId));
                }
            }

            // The service gets the count and the shared array; the next call with the same count
            // overwrites that array.
            int ret = magtService.submitIntArray(count, unregisterIds);

            if (debugEnabled && verboseEnabled)
                Log.d("MAGTServiceClient", String.format("unregisterCriticalThreads: ret = %d", ret));

            return ret;
        } catch (RemoteException e) {
            magtService = null;
            session.enableBoost();
            e.printStackTrace();
        }

        return -6;
    }

    /**
     * Installs a binder handed in by the caller instead of looking one up. cachedService always
     * takes the new value, even null. magtService changes only for a non-null binder, and the
     * death link is made only on that change. A linkToDeath failure is printed and the binder is
     * kept.
     */
    public final void connectBinder (IBinder serviceBinder) {
        IMagtService service;
        if (serviceBinder == null) {
            service = null;
        } else {
            IInterface localInterface = serviceBinder.queryLocalInterface("com.mediatek.magt.IMagtService");
            if (localInterface instanceof IMagtService) {
                service = (IMagtService) localInterface;
            } else {
                service = new MagtServiceProxy(serviceBinder);
            }
        }
        cachedService = service;

        if (magtService != service && serviceBinder != null) {
            magtService = service;
            try {
                serviceBinder.linkToDeath(this, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (debugEnabled)
            Log.d("MAGTServiceClient", "binder initialized (connect) = " + (magtService != null? magtService.toString() : "null"));
    }

    /**
     * Returns -6 and changes nothing while no binder is held. For example, mode 3 turns both flags
     * on, and mode -1 (what initService passes without a native library) has every bit set.
     * Afterwards magtService is swapped for cachedService when they differ; the early return means
     * a null one can never be revived here.
     */
    public final int setDebugMode(int mode) {
        if (magtService == null) {
            return -6;
        }

        debugMode = mode;
        debugEnabled = (mode & 0x0001) == 0x0001;
        traceEnabled = (mode & 0x0002) == 0x0002;

        if (debugEnabled)
            Log.d("MAGTServiceClient", "debug mode = " + debugMode);

        // reconnect to the last known binder
        IMagtService service = cachedService;
        if (magtService != service) {
            magtService = service;
        }

        return debugMode;
    }

    /**
     * Logs every call, even with debug off, then forwards the tid and fps pair through queryPair.
     */
    public final int setTargetFPS(int tid, int targetFps) {
        Log.d("MAGTServiceClient", "setTargetFPS tid = " + tid + " targetPFS = " + targetFps);
        if (magtService == null) {
            return -6;
        }

        if (debugEnabled) {
            logCall(String.valueOf(tid));
            logCall(String.valueOf(targetFps));
        }

        try {
            int ret = magtService.queryPair(tid, targetFps);

            if (debugEnabled)
                Log.d("MAGTServiceClient", "SetTargetFPS return value = " + ret);

            return ret;
        } catch (RemoteException e) {
            magtService = null;
            session.enableBoost();
            e.printStackTrace();
            return -6;
        }
    }

    /**
     * Forwards the five values in order through applyBoost and returns the service's reply
     * unchanged.
     */
    public final int setBoostHint(int targetPID, int boostType, int hint, int level, int duration) {
        if (magtService == null) {
            return -6;
        }

        if (debugEnabled)
            logCall(String.valueOf(boostType));

        try
        {
            int ret = magtService.applyBoost(targetPID, boostType, hint, level, duration);

            if (debugEnabled && verboseEnabled)
                Log.d("MAGTServiceClient", String.format("SetBoostHint (pid = %d, mode = %d, target = %d, level = %d, dur = %d)", targetPID, boostType, hint, level, duration));

            return ret;
        }
        catch (RemoteException e)
        {
            magtService = null;
            session.enableBoost();
            e.printStackTrace();
        }

        return -6;
    }

    /**
     * Applies two options locally before forwarding. Target 10 turns TraceSection tracing on for
     * positive values. Target 1003 sets the vsync state's target fps. The pair is then sent, as an
     * event with the process id or through notifyPair, depending on useBoostApi from init. It
     * returns 0 whenever the send did not throw.
     */
    public final int setOption(int target, int value) {
        if (magtService == null) {
            return -6;
        }

        if (debugEnabled)
            logCall(String.valueOf(target));

        try
        {
            if (target == 10) {
                TraceSection.tracingEnabled = value > 0;
            }

            if (target == 1003 && VsyncManager.isRunning()) {
                VsyncManager manager = VsyncManager.instance;
                if (manager != null) {
                    ScoreChart state = manager.frameState;
                    // Falls back to legacyFrameState when frameState is null.
                    if (state == null)
                        state = manager.legacyFrameState;

                    if (state.targetFps != value) {
                        state.targetFps = value;
                        state.needsRefresh = true;

                        Display display = manager.display;
                        // A changed display refresh rate also marks the state for refresh before
                        // updateSteps runs.
                        if (display != null) {
                            float refreshRate = display.getRefreshRate();
                            if (manager.refreshRate != refreshRate) {
                                manager.refreshRate = refreshRate;
                                state.needsRefresh = true;
                            }
                        }

                        manager.updateSteps();
                    }
                }
            }

            if (useBoostApi > 0)
                magtService.sendEvent(MAGTInitProvider.initCache.pid, target, value);
            else
                magtService.notifyPair(target, value);
            return 0;
        } catch (RemoteException e) {
            magtService = null;
            session.enableBoost();
            e.printStackTrace();
        }

        return -6;
    }

    /**
     * Static; it works from VsyncManager.instance alone and needs no binder. It returns -6 with no
     * running manager, -7 with vsync disabled, -1 when no wait can be given yet, and 0 when the
     * call comes late. Otherwise it returns the positive number of System.nanoTime nanoseconds
     * until the chosen time point. Each call leaves its anchor in state.startTime for the next
     * one.
     */
    public static long getTimeToNextVSync(int targetFps) {
        if (!VsyncManager.isRunning()) {
            return -6;
        }

        VsyncManager manager = VsyncManager.instance;
        if (!manager.vsyncEnabled) {
            return -7;
        }

        // now is read before taking the lock, so any time spent waiting for the lock counts as
        // elapsed.
        long now = System.nanoTime();
        synchronized (manager.lock) {
            ScoreChart state = manager.frameState != null? manager.frameState : manager.legacyFrameState;
            // vsyncEnabled is checked again under the lock because it can change after the
            // unlocked check.
            if (!manager.vsyncEnabled || state == null)
                return -1;

            // A new target fps resets the timing. The state gets the new target, the refresh rate
            // is sampled again, updateSteps runs, and the call returns -1 with startTime set to
            // now. The first call after a change therefore never yields a wait.
            if (targetFps != state.targetFps) {
                if (manager.frameState == null)
                {
                    state = manager.legacyFrameState;
                }

                if (state.targetFps != targetFps) {
                    state.targetFps = targetFps;
                    state.needsRefresh = true;
                }

                Display display = manager.display;
                if (display != null) {
                    float refreshRate = display.getRefreshRate();
                    if (manager.refreshRate != refreshRate) {
                        manager.refreshRate = refreshRate;
                        state.needsRefresh = true;
                    }
                }

                manager.updateSteps();

                if (debugEnabled && verboseEnabled)
                    Log.d("MAGTServiceClient", String.format("getTimeToNextVSync() @ %d, time = %d, frame time = %d, target mismatch (%d != %d)", now, state.startTime, state.stepInterval, targetFps, state.targetFps));

                state.startTime = now;
                return -1;
            }

            // A pending reset sends the current target fps and enabled flag as options 1003 and
            // 1004, then clears the flag. These calls happen while manager.lock is held.
            if (state.needsReset) {
                ScoreChart read = manager.frameState != null? manager.frameState : manager.legacyFrameState;
                if (read != null) {
                    MAGTServiceAPI.setOption(1003, read.targetFps);
                    MAGTServiceAPI.setOption(1004, read.enabled? 1 : 0);
                    read.needsReset = false;
                }
            }

            if (state.stepIndex < 0 || !state.enabled)
                return -1;

            long startTime = state.startTime;
            long diff = now - startTime;
            // The late case: a full step or more has passed since the anchor. For example,
            // startTime 300, stepInterval 100 and now 420 give diff 120, so the call falls through
            // to re-anchor at now and return 0. A startTime of 0 means no anchor yet and skips
            // this case.
            if (diff >= state.stepInterval && startTime != 0)
            {
                if (debugEnabled && verboseEnabled)
                    Log.d("MAGTServiceClient", String.format("getTimeToNextVSync() [Over 1 Sync] @ %d, time = %d, frame time = %d, diff = %d (%d vsync)", now, state.startTime, state.stepInterval, diff, (state.stepInterval > 0)? (diff / state.stepInterval) : 0));

                if (diff < 0)
                {
                    Log.w("MAGTServiceClient", String.format("Unexpected getTimeToNextVSync() @ %d, diff = %d", now, diff));
                }
            }
            else
            {
                // Picks the first stored time point that lies after now. For example, with
                // previous 100, current 200, next 300 and afterNext 400, now 250 gives target 300,
                // returns 50 and anchors at 300. now 50 anchors at 100 and returns -1. now 450
                // lies past all four and ends in the re-anchor below.
                long vsync3 = state.afterNextTime;
                if (now <= vsync3) {
                    long targetTime;
                    if (now > state.nextTime) {
                        targetTime = vsync3;
                    } else if (now > state.currentTime) {
                        targetTime = state.nextTime;
                    } else if (now > state.previousTime) {
                        targetTime = state.currentTime;
                    } else {
                        // Still before the first vsync point
                        state.startTime = state.previousTime;
                        return -1;
                    }
                    state.startTime = targetTime;

                    long timeLeft = targetTime - now;
                    if (debugEnabled && verboseEnabled)
                        Log.d("MAGTServiceClient", String.format("getTimeToNextVSync() @ %d, time = %d, frame time = %d, diff = %d (%d vsync)", now, state.startTime, state.stepInterval, timeLeft, (state.stepInterval > 0)? (timeLeft / state.stepInterval) : 0));

                    return timeLeft;
                }

                if (startTime != 0) {
                    Log.e("MAGTServiceClient", String.format("Unexpected vSync access(now > vsync3): now: %d, startTime: %d, frameTime: %d, diff: %d", now, state.startTime, state.stepInterval, diff));
                }
            }

            // Late or out-of-range calls re-anchor at now and return 0, meaning no wait.
            state.startTime = now;
            return 0;
        }
    }

    /**
     * Needs a binder and a loadingTask; the task exists once setLoadingMode(1) or startService
     * with bit 0x40 has started the loading timer. Under the task's lock, it exports the task's
     * report into report and takes the advice, then resets the advice to -1. A second call before
     * the task produces new advice therefore returns -1.
     */
    public final int getWorkloadAdvice(int[] report) {
        if (magtService == null) {
            return -6;
        }

        LoadingJudgementTask task = loadingTask;
        if (task == null) {
            return -6;
        }

        int workloadAdvice;
        synchronized (task.lock) {
            MAGTDataExchange.Instance.ExportData(task.perfReport, 4, report, 0, 1);

            workloadAdvice = task.workloadAdvice;
            if (debugEnabled)
                Log.d("MAGTLoadingJudgement", String.format("Call getWorkloadAdvice function: return %d", workloadAdvice));
            task.workloadAdvice = -1;
        }

        if (debugEnabled)
            logCall(Arrays.toString(report));

        return workloadAdvice;
    }

    /**
     * Fills report and the five pooled index slots, from the ReportFetcher when it is ready or
     * from the service otherwise. The variants below copy the slots out of perfIndexes.
     */
    public final int getPerfReport(PerfReport report) {
        if (magtService == null) {
            return -6;
        }

        try {
            SystemIndex index0 = (SystemIndex) perfIndexes.getElement(0);
            SystemIndex index1 = (SystemIndex) perfIndexes.getElement(1);
            SystemIndex index2 = (SystemIndex) perfIndexes.getElement(2);
            SystemIndex index3 = (SystemIndex) perfIndexes.getElement(3);
            SystemIndex index4 = (SystemIndex) perfIndexes.getElement(4);

            int ret;
            if (indexTask != null && indexTask.ready) {
                ret = indexTask.fillSnapshot(report, index0, index1, index2, index3, index4);
            } else {
                ret = magtService.getPerfReport(report, index0, index1, index2, index3, index4);
            }

            if (debugEnabled && verboseEnabled) {
                String summary = String.format("getPerfReport [%d]: ret:%d, t_fps:%d, ps:%d, cpu {s:%d, t:%d, p:%d, l:%d} gpu {s:%d, t:%d, p:%d, l:%d}, t {t:%d, s:%d, b:%d}",
                        report.frameId, ret, report.targetFps, report.platformSupport,
                        report.cpuStatus, report.cpuFrameTime, report.cpuPerfIndex, report.cpuLoadIndex,
                        report.gpuStatus, report.gpuFrameTime, report.gpuPerfIndex, report.gpuLoadIndex,
                        report.curTemperature, report.thermalStatus, report.thermalTempBudget);
                Log.d("MAGTServiceClient", summary + String.format("t0{i:%d, p:%d, l:%d} t1{i:%d, p:%d, l:%d} t2{i:%d, p:%d, l:%d} t3{i:%d, p:%d, l:%d} t4{i:%d, p:%d, l:%d}",
                        index0.indexId, index0.value0, index0.value1,
                        index1.indexId, index1.value0, index1.value1,
                        index2.indexId, index2.value0, index2.value1,
                        index3.indexId, index3.value0, index3.value1,
                        index4.indexId, index4.value0, index4.value1));

                // Compares the pool's first element with the slot that was just filled; a mismatch
                // is only logged.
                if (!perfIndexes.getElement(0).equals(index0)) {
                    Log.e("MAGTServiceClient", "--buffer mismatch!--");
                }
            }

            return ret;
        } catch (RemoteException e) {
            magtService = null;
            session.enableBoost();
            e.printStackTrace();
            return -6;
        }
    }

    /**
     * Copies at most min(count, indices.length, pool length) slots and creates objects for null
     * entries. For example, count 10 with a 3-element array copies 3 slots. Nothing is copied when
     * the report call failed.
     */
    public final int getPerfReportIndexed(PerfReport report, SystemIndex[] indices, int count) {
        int ret = getPerfReport(report);
        if (ret >= 0 && indices != null) {
            int min = Math.min(count, indices.length);
            SystemIndex[] pool = (SystemIndex[]) perfIndexes.items;
            if (min > pool.length) {
                min = pool.length;
            }

            for (int idx = 0; idx < min; idx ++) {
                SystemIndex src = ((SystemIndex[]) perfIndexes.items)[idx];
                SystemIndex dest = indices[idx];
                if (dest == null) {
                    dest = new SystemIndex();
                    indices[idx] = dest;
                }

                dest.indexId = src.indexId;
                dest.value0 = src.value0;
                dest.value1 = src.value1;
            }
        }

        return ret;
    }

    /**
     * The report is exported into report even when getPerfReport failed. indices takes three ints
     * per slot, so min(count, indices.length / 3) slots fit. For example, count 5 with 10 ints
     * copies 3 slots into indices[0] to indices[8].
     */
    public final int getPerfReportBuffer(int[] report, int[] indices, int count) {
        int ret = getPerfReport(perfReport);
        MAGTDataExchange.Instance.ExportData(perfReport, 4, report, 0, 1);
        if (ret >= 0 && indices != null) {
            int min = Math.min(count, indices.length / 3);
            SystemIndex[] pool = (SystemIndex[]) perfIndexes.items;
            if (min > pool.length) {
                min = pool.length;
            }

            // Three ints per index: id, value0, value1
            int pos = 0;
            for (int idx = 0; idx < min; idx ++) {
                SystemIndex src = ((SystemIndex[]) perfIndexes.items)[idx];
                indices[pos] = src.indexId;
                indices[pos + 1] = src.value0;
                indices[pos + 2] = src.value1;
                pos += 3;
            }
        }

        return ret;
    }

    /**
     * Connects on demand, fills the shared MAGTInitCache with identity and license data, and
     * registers through initCache. It then applies settings read back from the service. It returns
     * the service's result; -6 with no binder or on any exception; -8 for a signed license with a
     * bad checksum; -2 when the license type does not match how the device id was obtained.
     */
    public final int initService(int pid, int deviceId, int tFps, int render_tid, byte[] licenseBytes) {
        NativeLibImpl nativeLib = NativeLibHolder.nativeLib;
        int licType = -1;
        // setDebugMode returns early while magtService is null, so on a first call with no binder
        // yet, the native debug mode is not applied here.
        setDebugMode(nativeLib == null ? -1 : nativeLib.nativeGetDebugMode());

        if (debugEnabled)
            logCall(String.valueOf(deviceId));

        // Get Service Binder
        if (magtService == null) {
            fetchService();
        }

        if (magtService == null) {
            return -6;
        }

        try {
            if (MAGTInitProvider.initCache ==  null) {
                MAGTInitProvider.initCache = new MAGTInitCache();
            }

            MAGTInitCache cache = MAGTInitProvider.initCache;
            // tid and pid come from the native library and are -1 without one. render_tid is
            // stored here for syncRenderingFrameId to send later.
            cache.clientVersion = MAGTVersion.SDKVersion.ToString();
            cache.systemVersion = "";
            NativeLibImpl threadLib = NativeLibHolder.nativeLib;
            cache.tid = threadLib == null ? -1 : threadLib.getThreadId();
            NativeLibImpl processLib = NativeLibHolder.nativeLib;
            cache.pid = processLib == null ? -1 : processLib.getProcessId();
            cache.render_tid = render_tid;
            if (cache.packageName == null) cache.packageName = "";

            // Setup License Data (license device id & app license)
            boolean useDev = false;
            IAppLicenseReader reader;
            // Runs only when the caller passes deviceId 0 and a license reader exists. The reader
            // supplies the device id, which is also kept for releaseSession, and it may replace
            // the license bytes. If the reader throws after giving the id, the id stays but useDev
            // becomes false.
            if (deviceId == 0 && (reader = MAGTAppLicense.instance.reader) != null)
            {
                try {
                    deviceId = reader.requestDeviceId ();
                    this.deviceId = deviceId;
                    byte[] remoteLic = reader.requestAppLicense(deviceId, cache.packageName);
                    if (remoteLic != null && remoteLic.length > 0) {
                        licenseBytes = remoteLic;
                        if (debugEnabled)
                            Log.d("MAGTServiceClient", String.format("[DEV] App License: %d bytes", remoteLic.length));
                    }
                    useDev = true;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    useDev = false;
                }
            }

            // Without license bytes, a fresh 20-byte array is used and the type check below is
            // skipped.
            if (licenseBytes == null || licenseBytes.length == 0) {
                cache.appLicense = new byte[20];
            }
            else
            {
                // md5 signature
                if (verifyLicense(licenseBytes) == 1) {
                    return -8;
                }

                cache.appLicense = licenseBytes.clone();

                // native decrypt license data
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                // MessageDigest.getInstance throws rather than returning null, so a missing MD5
                // provider ends in the outer catch with -6.
                if (messageDigest != null)
                {
                    // The digest covers the key derived from deviceId, followed by the package
                    // name bytes in the platform default charset. The native library turns the
                    // cache and this digest into the final license data; without the library, the
                    // digest itself becomes appLicense.
                    messageDigest.update(LicenseKeyDeriver.deriveKey(deviceId));
                    messageDigest.update(cache.packageName.getBytes());
                    byte[] digest = messageDigest.digest();

                    NativeLibImpl licenseLib = NativeLibHolder.nativeLib;
                    cache.appLicense = licenseLib != null ? licenseLib.loadMAGTNativeLicData(cache, digest) : digest;
                }

                // Bit 0x8000 of the flags word at offset 8 marks a release license
                byte[] appLicense = cache.appLicense;
                try {
                    // ByteBuffer reads big-endian by default, so bytes 8 to 11 form the flags. For
                    // example, bytes 00 00 80 01 give 0x8001 and type 1. License data shorter than
                    // 12 bytes throws here, and licType stays -1.
                    int flags = ByteBuffer.wrap(appLicense).getInt(8);
                    licType = ((flags & 0x8000) > 0) ? 1 : 0;
                }catch (Exception ex) {
                    ex.printStackTrace();
                }

                if (debugEnabled)
                    Log.d("MAGTServiceClient", String.format("App License Type: %s (%d)", (licType == 0)? "Developer" : ((licType == 1)? "Release" : "Unknown"), licType));

                // Developer licenses go with a device id from the reader, release licenses without
                if ((useDev && licType != 0) || (!useDev && licType != 1)) {
                    return -2;
                }
            }

            if (cache.signature == null) {
                cache.signature = new byte[20];
            }
            if (cache.clientDeathListener == null) {
                cache.clientDeathListener = new Binder();
            }

            // The cache object goes to the service, so every field set above must be ready before
            // this call.
            int ret = magtService.initCache(pid, deviceId, tFps, cache);
            if (ret == 0) {
                // A positive value of service option 102 forces verbose logging and becomes the
                // debug mode, both here and in MAGTServiceAPI. serviceDebugMode keeps that value,
                // so a later init that reads 0 turns logging back off.
                int serviceOptions = magtService.queryCount(102);
                if (serviceOptions > 0) {
                    verboseEnabled = true;
                    Log.d("MAGTServiceClient", "Enable Debugging mode synced from service.");
                    setDebugMode(serviceOptions);
                    MAGTServiceAPI.setDebugMode (debugMode);

                    this.serviceDebugMode = serviceOptions;
                }
                else if (this.serviceDebugMode > 0) {
                    verboseEnabled = false;
                    setDebugMode(0);
                    MAGTServiceAPI.setDebugMode (debugMode);
                    this.serviceDebugMode = 0;
                }

                useBoostApi = magtService.queryCount(1201);

                // A positive maximum fps goes to a running vsync manager; step timing is refreshed
                // only when the value changed.
                int serviceMaxFps = magtService.queryCount(1006);
                if (serviceMaxFps > 0)
                {
                    Log.d("MAGTServiceClient", String.format("Setup Max Support FPS %d for Vsync Service", serviceMaxFps));

                    if (VsyncManager.isRunning()) {
                        VsyncManager manager = VsyncManager.instance;
                        if (manager.maxSupportedFps != serviceMaxFps) {
                            manager.maxSupportedFps = serviceMaxFps;

                            ScoreChart state = manager.frameState;
                            if (state == null)
                                state = manager.legacyFrameState;

                            state.needsRefresh = true;
                            manager.updateSteps();
                        }
                    }
                }
            }

            if (verboseEnabled) {
                Log.d("MAGTServiceClient", String.format("init: ver=%s, code=%d, t_fps=%d, pid=%d, tid:%d, r_tid=%d, package=%s, serv:%s, license=%s",
                        cache.clientVersion, deviceId, tFps, cache.pid, cache.tid, cache.render_tid, cache.packageName, cache.systemVersion,
                        (cache.appLicense.length == 0)? "{0}" : String.format("%d bytes, hash = %d", cache.appLicense.length, Arrays.hashCode(cache.appLicense))));

                Log.d("MAGTServiceClient", String.format("init: ret = %d, debug mode = %d", ret, debugMode));
            }

            if (ret == 0) {
                // This instance and the license device id are published only after a successful
                // init.
                MAGTInitProvider.service = this;
                MAGTInitProvider.licenseDeviceId = deviceId;

                int appFeatureFlag = cache.featureInst;
                NativeLibImpl featureLib = NativeLibHolder.nativeLib;
                if (featureLib != null) {
                    featureLib.updateFeatureCode(pid, appFeatureFlag);
                }
            }

            // These steps run whatever ret is. The session holds the latest arguments even after a
            // refused init, and perfIndexes gets the five slots that getPerfReport reads.
            perfIndexes.fillPool(5);
            session.init(this, cache, pid, deviceId, tFps);
            return ret;
        }
        catch (Exception e)
        {
            // Any exception, not only RemoteException, drops the binder and returns -6.
            // session.enableBoost is not called on this path.
            magtService = null;
            e.printStackTrace();
        }

        return -6;
    }

    /**
     * Returns 0 when a signed license checks out and 1 when its checksum differs. It returns -1
     * for everything else: null input, fewer than 20 bytes (four header bytes plus a 16-byte
     * digest), a different header, or a failed digest. For example, a 36-byte license with the
     * header has the MD5 of bytes 0 to 19 compared against bytes 20 to 35.
     */
    public static int verifyLicense (byte[] licenseBytes) {
        if (licenseBytes != null && licenseBytes.length >= 20) {
            if (licenseBytes[0] == (byte)0x41 && licenseBytes[1] == (byte)0x4c && licenseBytes[2] == (byte)0x40 && licenseBytes[3] == (byte)0x7b) {
                try {
                    // The last 16 bytes hold the MD5 of everything before them
                    int elapsed = licenseBytes.length - 16;
                    byte[] signatureBytes = new byte[16];
                    System.arraycopy(licenseBytes, licenseBytes.length - 16, signatureBytes, 0, 16);

                    MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                    if (messageDigest != null) {
                        messageDigest.update(licenseBytes, 0, elapsed);
                        return !Arrays.equals(messageDigest.digest(), signatureBytes) ? 1 : 0;
                    }
                } catch (Exception e){
                    Log.e("MAGTServiceClient", e.toString());
                }

                // This point is reached only when the digest could not be computed, so the result
                // is -1 rather than a verdict.
                Log.d("MAGTServiceClient", "Unsupported license pack");
                return -1;
            }

            Log.d("MAGTServiceClient", "Plain license mode is in active");
            return -1;
        }

        Log.d("MAGTServiceClient", "Unsupported license pack");
        return -1;
    }
}
