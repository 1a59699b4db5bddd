/*
 * Holds the cloud-control switches and sampling intervals for the monitoring module and answers
 * feature queries by name. The constructor first hands the object to native code through
 * initNativeCCStrategy. When isDebug is true it then logs every declared field with its value, and
 * in every case it logs three of the intervals. isFeatureEnabled maps each known feature string
 * either to a field or to a fixed answer, and the getters expose the numeric settings. Two methods
 * adjust flags afterwards: one turns on step events from the API side, the other can only clear
 * the graphics flag.
 */
package com.tencent.gcloud.apm.cloudcontrol;

import android.content.Context;

import com.tencent.gcloud.apm.jni.TApmNativeHelper;
import com.tencent.gcloud.apm.template.CCStrategyTemplate;
import com.tencent.gcloud.apm.utils.TApmLogger;

import java.lang.reflect.Field;

public class APMCCStrategy extends CCStrategyTemplate {

    /**
     * Every switch defaults to false, so a feature tied to one of these fields stays off unless
     * the field is set to true.
     */
    private boolean mEnabledModule = false;
    private boolean mEnabledInitFunc = false;
    private boolean mEnabledLevelFunc = false;
    private boolean mEnabledDCLSFunc = false;
    private boolean mEnabledDyeingEventFunc = false;
    private boolean mEnabledStepEventFunc = false;
    private boolean mEnabledPostValueXXFunc = false;
    private boolean mEnabledTagFunc = false;
    private boolean mEnabledExtTagFunc = false;
    private boolean mEnabledPostFrameFunc = false;
    private boolean mEnabledDebugModeFunc = false;
    private boolean mEnabledExternalFlashFunc = false;
    private boolean mEnabledLifeCycle = false;
    private boolean mEnabledBroadcastReceiver = false;
    private boolean mEnabledLaunchMsg = false;
    private boolean mEnableLocalSettle = false;
    private boolean mExnableArchx86 = false;
    private boolean mEnabledLowMemStateReport = false;
    private boolean mEnabledProcessAliveMonitor = false;
    private boolean mEnabledThermalStatusChange = false;
    private boolean mEnabledQualcommGfx = false;
    private boolean mEnableJankStackTrace = false;
    private boolean mEnabledBatteryEnergy = false;
    private boolean mEnabledBatterySaveMode = false;
    private boolean mEnabledDisplayListener = false;
    /**
     * Set only by enableApmStepEvent, never by the constructor; step events need both this and
     * mEnabledStepEventFunc.
     */
    private boolean mEnableStepEventFuncByApi = false;

    /**
     * Defaults for the interval settings; the getters below return them unchanged, with no range
     * checks applied.
     */
    private int mPssIntervals = 8;
    private int mBatteryIntervals = 2;
    private int mNetTrafficIntervals = 1;
    private int mOomMemFactorIntervals = 2;
    private int mFreshRateIntervals = 10;

    private int mScanInterval = 10;

    public APMCCStrategy(boolean isDebug, Context context) {
        // Runs before the debug dump, so the logged values are those the fields hold after the
        // native call returns.
        TApmNativeHelper.initNativeCCStrategy(this);
        if (isDebug) {
            Field[] fields = APMCCStrategy.class.getDeclaredFields();
            if (fields != null) {
                for (Field field : fields) {
                    try {
                        // field.get works on these private fields because the lookup happens
                        // inside this class; the fields are all primitives, so each value comes
                        // back boxed before toString.
                        TApmLogger.d("CC VLAUE: " + field.getName() + "  " + field.get(this).toString());
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        TApmLogger.i(String.format("intervals:  %d %d %d  ", mPssIntervals, mBatteryIntervals, mNetTrafficIntervals));
    }

    public void enableApmStepEvent() {
        mEnableStepEventFuncByApi = true;
    }

    @Override
    public boolean checkModuleEnabled() {
        return mEnabledModule;
    }


    @Override
    public boolean isFeatureEnabled(String name) {

        // A switch on a String compares with equals; a null name throws NullPointerException
        // before any case is tried.
        switch (name) {
            case "INIT":
                return mEnabledInitFunc;
            case "MARK_LEVEL_LOAD":
                return mEnabledLevelFunc;
            case "MARK_LEVEL_LOAD_COMPLETED":
                return mEnabledLevelFunc;
            case "MARK_LEVEL_FIN":
                return mEnabledLevelFunc;
            case "FEATURE_CHECK_DECLS_BY_STRING":
                return mEnabledDCLSFunc;
            case "CHECK_DECLS_BY_QCC":
                return mEnabledDCLSFunc;
            case "CHECK_DECLS_BY_QCC_SYNC":
                return mEnabledDCLSFunc;
            case "TAG_FUNC":
                return mEnabledTagFunc;
            case "EXT_TAG_FUNC":
                return mEnabledExtTagFunc;
            // Several names, such as this one, DEF_DCLS, SET_OPENID and SET_QUALITY, answer with a
            // constant that no field can change.
            case "POST_TRACK_STATE":
                return true;
            case "POST_EVENT":
                return mEnabledDyeingEventFunc;
            case "POST_STEP_EVENT":
                // Example: cloud flag true but enableApmStepEvent never called gives true & false
                // = false; both must be true.
                return mEnabledStepEventFunc & mEnableStepEventFuncByApi;
            case "POST_VALUE_XX":
                return mEnabledPostValueXXFunc;
            case "DEF_DCLS":
                return true;
            case "POST_FRAME":
                return mEnabledPostFrameFunc;
            case "ENABLED_DEBUG_MODE":
                return mEnabledDebugModeFunc;
            case "SET_OPENID":
                return true;
            case "DETECH_IN_TIMEOUT":
                return false;
            case "SET_QUALITY":
                return true;
            case "POST_NETWORK_LATENCY":
                return true;
            case "SET_SERVERINFO":
                return false;
            case "EXTERNAL_FLASH":
                return mEnabledExternalFlashFunc;
            case "LIFECYCLE":
                return mEnabledLifeCycle;
            case "BOARDCAST_RECEIVER":
                return mEnabledBroadcastReceiver;
            case "LAUNCH_MSG":
                return mEnabledLaunchMsg;
            case "LOCAL_SETTLE":
                return mEnableLocalSettle;
            case "SET_VERSION_IDEN":
                return true;
            case "X86_OPEN_COLLECT":
                return mExnableArchx86;
            case "LOW_MEM_STATE_REPORT":
                return mEnabledLowMemStateReport;
            case "PROCESS_ALIVE_MONITOR":
                return mEnabledProcessAliveMonitor;
            case "THERMAL_STATUS_CHANGE":
                return mEnabledThermalStatusChange;
            case "QUALCOMM_GFX":
                return mEnabledQualcommGfx;
            case "TRACE_THREAD":
                return mEnableJankStackTrace;
            case "BATTERY_ENERGY":
                return mEnabledBatteryEnergy;
            case "BATTERY_SAVE_MODE":
                return mEnabledBatterySaveMode;
            case "DISPLAY_LISTENER":
                return mEnabledDisplayListener;
        }

        // Unknown or misspelled names reach this point, are logged, and count as disabled.
        TApmLogger.e("cannot find target rule: " + name);

        return false;
    }

    public int getPssIntervals() {
        return mPssIntervals;
    }

    public int getBatteryIntervals() {
        return mBatteryIntervals;
    }

    public int getNetTrafficIntervals() {
        return mNetTrafficIntervals;
    }

    public int getOomMemFactorIntervals() {
        return mOomMemFactorIntervals;
    }

    public int getFreshRateIntervals() {
        return mFreshRateIntervals;
    }

    /**
     * AND can only keep or clear the flag: true with false gives false, and false with true stays
     * false, so this never enables the feature.
     */
    public void resetEnabledQualcommGfx(boolean value) {
        mEnabledQualcommGfx = mEnabledQualcommGfx & value;
    }

    public int getWifiScanInterval() {
        return mScanInterval;
    }
}
