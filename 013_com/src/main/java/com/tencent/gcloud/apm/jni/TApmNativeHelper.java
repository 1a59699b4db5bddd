/*
 * Binds Java to the monitoring native library. The static initializer loads the library once when
 * the class is first used, and every declared method is a static native method implemented there.
 * Most methods push device, network, memory, frame and lifecycle data down to native code. A few
 * return values, such as platform info, frame counts, emulator checks, cloud-control settings or a
 * GPU info object. The lifecycle manager and the cloud-control strategy call into it, and the
 * strategy passes itself in during construction.
 */
package com.tencent.gcloud.apm.jni;

import com.tencent.gcloud.apm.apm.EngineMetaInfoHandler;
import com.tencent.gcloud.apm.cloudcontrol.APMCCStrategy;
import com.tencent.gcloud.apm.constants.TApmConstant;

/**
 * Unless the library registers its functions explicitly, JNI finds each one by this class's fully
 * qualified name plus the method name, so renaming the class, its package or a method can break
 * the link at call time.
 */
public final class TApmNativeHelper {
    static {
        // Runs once at class initialization; if the library cannot be loaded, System.loadLibrary
        // throws UnsatisfiedLinkError, the class fails to initialize, and later uses of it fail
        // too.
        System.loadLibrary(TApmConstant.TApm_SO_NAME);
    }

    public static native void TApmOnLog(String value);

    public static native void TApmOnFpsNotify(String value);

    public static native void TApmOnMarkLevelLoad(String value);

    public static native void TApmOnSetQuality(String value);

    public static native void enableStandaloneReport();

    public static native void enableDebugMode();

    public static native void enableVerboseMode();

    public static native void nativeLogger(int level, String msg);

    public static native String getPlatformInfo();

    public static native void setDeviceClass(int deviceClass);

    public static native void setRevisedVersion(String revisedVersion);

    public static native void setOpenId(String openId);

    public static native void setQuality(int key, int quality);

    public static native void levelControl(int value, int level, int type,
        String journeyName, String parent);

    /**
     * Set Current activity name.
     */
    public static native void setGameActivity(String value);


    /**
     * The lifecycle manager calls this with resumed or paused and type APP when the app switches
     * between foreground and background.
     */
    public static native void postFbStatus(int reason, String status, String type);

    public native static void postBatteryInfo(int status, int plugged, int health, int scale,
        int level, int voltage, int temperature, int technology);

    /**
     * Receives the pair from NetworkUtil: the left side as the int state and the right side as the
     * proxy flag.
     */
    public native static void postNetworkState(int state, boolean isProxy);

    /**
     * post lowMemory state.
     *
     * @param totalMem total memory
     * @param lowMemory is low memory state
     * @param threshold memory threshold
     */
    public static native void postLowMemoryStatus(int totalMem, int lowMemory, int threshold);

    public static native void postWifiInfo(String ssid, int bssid, int hideBssid, int supplicantState, int rssi,
        int linkSpeed);

    public static native void postRemoteValue(String key, int value);
    // 其他公共信息

    public static native void startNativeMonitoring();

    public static native void postDisplayChange(int displayId, int change);

    public static native void setTargetFramerate(int targetFramerate);


    // 内存监控信息
    public static native void postPssValue(int totalPss, int dalvikPss, int nativePss, int otherPss);

    /**
     * post OomMemFactor
     *
     * @param oomMemFactor oom memory
     */
    public static native void postOomMemFactor(int oomMemFactor);

    // 网络流量信息
    public static native void postNetTraffic(int millsecTime, long totalBytes, long recvBytes, long totalPackage,
        long recvPackage);

    public static native void postFrame();

    public static native void postFreshRate(int freshRate);

    public static native void postPause(int stamp);

    public static native void postNTL(int ntl);

    /**
     * Takes thirteen positional arguments; several adjacent ints and Strings share types, so
     * swapped arguments still compile.
     */
    public static native void packetAndSendByTDM(String url, int requestId,
        int serviceCode, int errorCode, String errorMsg,
        int cmdId, long seq, int contentType, int contentEncoding, String contentDisposition, String type,
        String traceID, String errorStr);

    public static native void syncServerTime(long millsecTime, long millsecBootTime, int offset);

    public static native void traceRoute(String ipv4List);

    /**
     * Takes fifteen positional arguments, including four ints and then two longs in a row, so an
     * order mistake is not caught by the compiler.
     */
    public static native void initNativeSession(String sessionVersion, int timezone, String appVersion,
        String country, int uploadThreshold, int uploadIntervalMs, int firstUploadDelayMs,
        int firstUploadCrashCount, String buildTime, String rollBackVersion, String mapId,
        long sessionMillsecTimeStart, long sessionMillsecTimeEnd, int remainingQuota, boolean isSplash);

    /**
     * Takes thirty-five positional arguments with runs of up to eight Strings in a row; the order
     * must match the native side exactly, because the compiler checks only types.
     */
    public static native void initNativeDeviceInfo(String deviceOs, String deviceOsVersion, String model,
        String manufacturer, String brand, String cpuArch, String cpuModel, String os,
        int screenWidth, int screenHeight, int cpuCores, int cpuMaxFreq, int cpuMinFreq,
        String ramSize, String romSize, String board,
        int batteryCapacity, int sdkVersion, int densityDpi, int refreshRate,
        String packageName, String fingerprint, String bootTime, String cpuFrequency, String kernelVersion,
        String baseBand, int glesVersion, int vulkanVersion, int deviceLevel, float xdpi, float ydpi,
        boolean isEmulator, int abiType, String innerVersion, String serialNum);

    /**
     * Receives a reference to the live strategy object. It is called from the strategy's
     * constructor after the field initializers have run, so the switches and intervals hold their
     * defaults at that moment.
     */
    public static native void initNativeCCStrategy(APMCCStrategy apmccStrategy);

    public static native void setLocalStrategy(int key, boolean value);

    public static native void SetCsDeviceId(String csDeviceId);

    public static native void addSS(long eventId, String key, String value);

    public static native void addIS(long eventId, int key, String value);

    public static native void addIL(long eventId, int key, long value);

    /**
     * Returns an opaque long that Java only passes back; the add, report and destroy methods
     * around it take a long event argument of the same type.
     */
    public static native long createReportEvent(String eventId);

    public static native void report(long eventHandler);

    public static native void destroyReportEvent(long eventHandler);

    public static native void initNativeCCService();

    /**
     * Returns an int and takes an int fallback alongside the path; the long, double, bool and
     * String getters below follow the same pattern, each with a fallback of its own result type.
     */
    public static native int getIntByCCService(String path, int defaultValue);

    public static native long getLongByCCService(String path, long defaultValue);

    public static native double getDoubleByCCService(String path, double defaultValue);

    public static native boolean getBoolByCCService(String path, boolean defaultValue);

    public static native String getStringByCCService(String path, String defaultValue);

    public static native void postEvent(int level, String eventId);

    public static native void postCoordinates(float x, float y, float z, float vx, float vy, float vz);

    public static native void nativeSetGfxInfo(String glEnv, String glRender, String glVersion);

    /**
     * post functionStatus
     *
     * @param path function path
     * @param name function name
     * @param type function type
     * @param status function status
     * @param startTime function start time
     * @param endTime function end time
     */
    public static native void postFunctionStatus(String path, String name,
        int type, int status, String startTime, int endTime);

    public static native int checkEmulator(String packageName, String version);

    public static native EngineMetaInfoHandler.GpuInfo getGpuInfoByVulkan();

    public static native void postStartUpTime(long startTime, long endTime, boolean isAppStart);

    public static native void postThermalStatus(int value);

    public static native void postBatterySaveMode(boolean value);

    public static native void nativeSetEngineInfo(String renderVer, String buildDate, String versions,
        String engineNumber, int type, int moduleNumber, int moduleHooked, int mapping, int inputMoment, int selfMapping);

    public static native int getNativeFrames();

    public static native int getNativeBatteryTemp();

    public static native void nativeDaemonInit(String appVersion, String regionFlag, String curPkgName, String curTopActivity);

    public static native void postWifiHosts(int value);

    public static native void readLowMemInfoMmap();
}
