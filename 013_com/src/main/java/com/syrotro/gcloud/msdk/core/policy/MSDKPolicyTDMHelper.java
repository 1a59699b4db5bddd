/*
 * Bridges to an optional reporting library that is reached only through reflection. The static
 * block loads its native library, and each public call looks up the singleton through its static
 * getInstance and invokes a method by name, so nothing here links to that library at compile time.
 * One static flag, tdmReportDisabled, is shared by every call. It is set by a failed native load
 * or a failed instance lookup, and initTDM assigns it from manifest meta-data. Once true, it makes
 * enableReport and reportEvent return at once and skips the TDM half of enableDeviceInfo.
 */
package com.syrotro.gcloud.msdk.core.policy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
* tdm的工具类
*
*/
public class MSDKPolicyTDMHelper {
    /**
     * MSDK TDataMaster 数据上报
     *
     */
    private final static int TDM_SRC_ID = 2003;

    // tdm类名
    private final static String TDM_CLASS_NAME = "com.tdatamaster.tdm.TDataMaster";

    // 敏感信息收集的类名
    private final static String MSDK_SENSITIVE_CLASS_PIX = "com.syrotro.gcloud.msdk.pelronix.core.sensitive.MSDKSensitive";

    // 上报事件的键
    private final static String MSDK_POLICY_ACTIVITY_EVENT_KEY = "action";

    // 上报事件 eventID
    private final static String MSDK_POLICY_ACTIVITY_EVENT = "MSDK_POLICY_ACTIVITY_EVENT";

    // tdm 是否能够满足上报要求
    private static boolean tdmReportDisabled = false;

    // manifest 禁用tdm上报数据
    private final static String MSDK_POLICY_TDM_REPORT_DISABLE = "MSDK_POLICY_TDM_REPORT_DISABLE";

    // load tdm so
    static {
        try {
            // Runs once, when the class is first used. Throwable is caught because a missing
            // library raises UnsatisfiedLinkError, which is an Error and not an Exception.
            System.loadLibrary("TDataMaster");
        } catch (Throwable throwable) {
            Log.w("MSDKPolicy", "load TDM failed : " + throwable.getMessage());
            // initTDM assigns this flag again from meta-data, so the value set here lasts only
            // until init runs.
            tdmReportDisabled = true;
        }
    }

    // 获取TDM示例
    private static Object getTDMInstance() {
        Object tdmInstance = null;
        try {
            // The class is looked up by name on every call, so this helper loads even when the TDM
            // classes are absent. The static getInstance is then invoked with a null receiver.
            Class tdmClass = Class.forName(TDM_CLASS_NAME);

            Method getInstanceMethod = tdmClass
                    .getMethod("getInstance");

            tdmInstance = getInstanceMethod.invoke(null);
        } catch (Exception e) {
            // Any lookup or invocation failure, including a missing class, sets the flag for the
            // rest of the process, and null is returned.
            MSDKPolicyLog.w("get TDM failed : " + e.getMessage());
            tdmReportDisabled = true;
        }
        return tdmInstance;
    }

    /**
     * TDM 初始化
     *
     * @param context
     */
    @SuppressLint("WrongConstant")
    public static void init(Context context) {
        // Reporting is switched on only when initTDM returns true: meta-data did not disable TDM,
        // and initialize ran without an exception.
        if (initTDM(context)) {
            enableReport(true);
        }
    }

    // 内部初始化tdm接口
    private static boolean initTDM(Context context) {

        // Bundle.getBoolean yields false when the key is absent, so TDM stays enabled unless the
        // manifest sets this flag to true.
        tdmReportDisabled = MSDKPolicyHelper.getMetaDataInActivity(context).getBoolean(MSDK_POLICY_TDM_REPORT_DISABLE);

        MSDKPolicyLog.d(MSDK_POLICY_TDM_REPORT_DISABLE + " : " + tdmReportDisabled);

        if (tdmReportDisabled) {
            return false;
        }

        MSDKPolicyLog.i("initTDM start");
        try {
            Object tdmInstance = getTDMInstance();

            if (tdmInstance != null) {
                Method initializeMethod = tdmInstance.getClass()
                        .getMethod("initialize");

                // initialize takes no arguments and is invoked on the singleton. Reaching the
                // return below is what lets init call enableReport.
                initializeMethod.invoke(tdmInstance);
                return true;
            } else {
                MSDKPolicyLog.d(" tdm is null");
            }
        } catch (Exception e) {
            // An InvocationTargetException carries no message of its own, so a fixed text is
            // logged in that case.
            MSDKPolicyLog.w(e.getMessage() == null ? "failed with invocation of initialize" : e.getMessage());
        }
        return false;
    }

    /**
     * 允许收集敏感信息
     *
     * @param enable 是否使用
     */
    public static void enableDeviceInfo(boolean enable) {
        //  v3
        try {
            MSDKPolicyLog.i("enable device info : " + enable);
            // The pelronix sensitive-info switch is tried first and on its own, regardless of
            // tdmReportDisabled. A failure here is only logged and never stops the TDM call that
            // follows.
            Class c = Class.forName(MSDK_SENSITIVE_CLASS_PIX);
            Method enableMethod = c.getMethod("setCouldCollectSensitiveInfo", boolean.class);
            enableMethod.invoke(null, enable);
        } catch (Exception e) {
            // A missing pelronix class lands here and is only logged, at info level.
            MSDKPolicyLog.i("enable v3 device info failed : " + e.getMessage());
        }

        // v1
        if (tdmReportDisabled) {
            return;
        }

        MSDKPolicyLog.i("enableDeviceInfo start with " + enable);
        try {
            Object tdmInstance = getTDMInstance();

            if (tdmInstance != null) {
                Method enableDeviceInfoMethod = tdmInstance.getClass()
                        .getMethod("enableDeviceInfo", boolean.class);

                // The same enable value is passed to TDM, so both switches hold one setting when
                // both calls succeed.
                enableDeviceInfoMethod.invoke(tdmInstance, enable);
            } else {
                MSDKPolicyLog.d(" tdm is null");
            }
        } catch (Exception e) {
            MSDKPolicyLog.w(e.getMessage() == null ? "failed with invocation of enableDeviceInfo" : e.getMessage());
        }
    }

    /**
     * 上报事件
     *
     * @param eventInfo
     */
    public static void reportEvent(Map<String, String> eventInfo) {
        // eventInfo must be non-null when reporting is on, because its toString is called below,
        // outside the try block.
        if (tdmReportDisabled) {
            return;
        }

        MSDKPolicyLog.i("reportEvent start with srcID: " + TDM_SRC_ID + " evenInfo: "
                + eventInfo.toString());
        try {
            Object tdmInstance = getTDMInstance();

            if (tdmInstance != null) {
                Method reportEventMethod = tdmInstance.getClass()
                        .getMethod("reportEvent", int.class, String.class, Map.class);
                // Every event goes out under source id 2003 and event id
                // MSDK_POLICY_ACTIVITY_EVENT; only the map varies, for example
                // {action=showPolicyDialog}.
                reportEventMethod.invoke(tdmInstance, TDM_SRC_ID, MSDK_POLICY_ACTIVITY_EVENT, eventInfo);
            } else {
                MSDKPolicyLog.d("tdm is null");
            }
        } catch (Exception e) {
            MSDKPolicyLog.w(e.getMessage() == null ? "failed with invocation of reportEvent" : e.getMessage());
        }
    }

    /**
     * 使能tdm上报
     *
     * @param enable
     */
    public static void enableReport(boolean enable) {
        if (tdmReportDisabled) {
            return;
        }
        MSDKPolicyLog.i("enableReport start with " + enable);
        try {
            // A fresh getInstance lookup happens here too, so a failure sets tdmReportDisabled and
            // blocks later reports.
            Object tdmInstance = getTDMInstance();

            if (tdmInstance != null) {
                Method enableReportMethod = tdmInstance.getClass()
                        .getMethod("enableReport", boolean.class);
                enableReportMethod.invoke(tdmInstance, enable);
            } else {
                MSDKPolicyLog.d("tdm is null");
            }
        } catch (Exception e) {
            MSDKPolicyLog.w(e.getMessage() == null ? "failed with invocation of enableReport" : e.getMessage());
        }
    }

    /**
     * 获取事件上报的字典
     *
     * @param actionName
     * @return
     */
    public static Map<String, String> getEventMap(String actionName) {
        // Builds a new one-entry map per call under the key "action", ready to hand to
        // reportEvent. A null actionName is stored as a null value.
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put(MSDK_POLICY_ACTIVITY_EVENT_KEY, actionName);
        return eventMap;
    }
}
