/*
 * Turns event fields into jni.JniWrapper native calls. Known keys are looked up in two static
 * maps: long-valued keys are parsed with Long.parseLong and sent by numeric id through addIL,
 * string-valued keys are sent by id through addIS, and any other non-empty key goes out by name
 * through addSS. Tokens come from createReportEvent after the environment has been normalized, and
 * recycleEventToken destroys them. The static blocks fill both maps during class initialization,
 * which finishes before any method of the class runs.
 */
package com.jalnovel.gcloud.gem.report;

import android.text.TextUtils;

import com.jalnovel.gcloud.gem.jni.JniWrapper;
import com.jalnovel.gcloud.gem.utils.Logger;

import java.util.HashMap;
import java.util.Map;

final class ReportBridge {

    /**
     * Equals jni.JniWrapper.INVALID_EVENT (zero), which createReportEvent returns when the native
     * call throws.
     */
    public static final long INVALID_EVENT_TOKEN = 0l;

    public static long getEventToken(int environment, String eventName) {
        Logger.d("ReportBridge.getEventToken("+eventName+")");
        return JniWrapper.createReportEvent(getEnvironment(environment), eventName);
    }

    public static boolean add(long token, String key, String val) {
        Logger.d("ReportBridge.add("+key+", "+val+")");

        // A zero token, or a null or empty key, is rejected before any native call.
        if (INVALID_EVENT_TOKEN == token
            || TextUtils.isEmpty(key)) {
            return false;
        }

        // From here on, a null value is treated as an empty string.
        val = (null == val) ? "" : val;

        // Long.parseLong throws NumberFormatException for a non-numeric or empty value, and such
        // a field is rejected.
        if (LONG_VALUE_KEY_ID_MAP.containsKey(key)) {
            // Example: key "resultCode" with value "1" becomes addIL(token, 100100, 1).
            try {
                return JniWrapper.addIL(token, LONG_VALUE_KEY_ID_MAP.get(key), Long.parseLong(val));
            } catch (NumberFormatException e) {
                return false;
            }
        }

        // Example: key "accountID" with value "abc" becomes addIS(token, 110002, "abc").
        if (STR_VALUE_KEY_ID_MAP.containsKey(key)) {
            return JniWrapper.addIS(token, STR_VALUE_KEY_ID_MAP.get(key), val);
        }

        // Keys in neither map are passed through unchanged by name.
        return JniWrapper.addSS(token, key, val);
    }

    public static boolean report(long token) {
        Logger.d("ReportBridge.report()");
        return JniWrapper.report(token);
    }

    /**
     * Recycling means destroying the native event; GCloudCoreReporter does this after report and
     * after a failed add.
     */
    public static boolean recycleEventToken(long token) {
        Logger.d("ReportBridge.recycleEventToken()");
        return JniWrapper.destroyReportEvent(token);
    }

    /**
     * Example: 1, 2 and 3 come back unchanged, while 0 or 7 become TEST (1).
     */
    private static int getEnvironment(int environment) {
        switch (environment) {
            case GCloudCoreReporter.Environment.TEST:
            case GCloudCoreReporter.Environment.RELEASE:
            case GCloudCoreReporter.Environment.TEST+2:
                break;

            default:
                environment = GCloudCoreReporter.Environment.TEST;
                break;
        }

        return environment;
    }

    /**
     * Numeric ids sent to the native side in place of key names; the maps below pair each id with
     * the string key of the same name in GCloudCoreReporter.
     */
    public interface GCLoudCoreEventKeyID {
        // gcloud core event header
        int GCLOUD_VERSION = 110000;
        int GCLOUD_CORE_VERSION = 110001;
        int ACCOUNT_ID = 110002;

        // gcloud core event value
        int RESULT_CODE = 100100;
        int ERROR_CODE = 100101;
        int SECOND_ERROR_CODE = 100102;
        int METHOD_TYPE = 100103;
        int SESSION_ID = 100104;
        int DURATION = 100105;

        int COMPONENT_NAME = 110100;
        int COMPONENT_VERSION = 110101;
        int METHOD_NAME = 110102;
        int METHOD_PARAMS = 110103;
        int RESULT_DATA = 110104;
        int ERROR_MSG = 110105;
        int SECOND_ERROR_MSG = 110106;
    }

    /**
     * Short.valueOf("6") unboxes to an initial capacity of 6; the map is filled once below and
     * only read afterwards.
     */
    private static final Map<String, Integer> LONG_VALUE_KEY_ID_MAP = new HashMap<>(Short.valueOf("6"));
    static {
        LONG_VALUE_KEY_ID_MAP.put(GCloudCoreReporter.GCLoudCoreEventKey.RESULT_CODE,        GCLoudCoreEventKeyID.RESULT_CODE);
        LONG_VALUE_KEY_ID_MAP.put(GCloudCoreReporter.GCLoudCoreEventKey.ERROR_CODE,         GCLoudCoreEventKeyID.ERROR_CODE);
        LONG_VALUE_KEY_ID_MAP.put(GCloudCoreReporter.GCLoudCoreEventKey.SECOND_ERROR_CODE,  GCLoudCoreEventKeyID.SECOND_ERROR_CODE);
        LONG_VALUE_KEY_ID_MAP.put(GCloudCoreReporter.GCLoudCoreEventKey.METHOD_TYPE,        GCLoudCoreEventKeyID.METHOD_TYPE);
        LONG_VALUE_KEY_ID_MAP.put(GCloudCoreReporter.GCLoudCoreEventKey.SESSION_ID,         GCLoudCoreEventKeyID.SESSION_ID);
        LONG_VALUE_KEY_ID_MAP.put(GCloudCoreReporter.GCLoudCoreEventKey.DURATION,           GCLoudCoreEventKeyID.DURATION);
    }

    /**
     * The ten string-valued keys; no key appears in both maps, and because add checks the long map
     * first, a key added to both would take the long path.
     */
    private static final Map<String, Integer> STR_VALUE_KEY_ID_MAP = new HashMap<>(Short.valueOf("10"));
    static {
        STR_VALUE_KEY_ID_MAP.put(GCloudCoreReporter.GCLoudCoreEventKey.GCLOUD_VERSION,      GCLoudCoreEventKeyID.GCLOUD_VERSION);
        STR_VALUE_KEY_ID_MAP.put(GCloudCoreReporter.GCLoudCoreEventKey.GCLOUD_CORE_VERSION, GCLoudCoreEventKeyID.GCLOUD_CORE_VERSION);
        STR_VALUE_KEY_ID_MAP.put(GCloudCoreReporter.GCLoudCoreEventKey.ACCOUNT_ID,          GCLoudCoreEventKeyID.ACCOUNT_ID);
        STR_VALUE_KEY_ID_MAP.put(GCloudCoreReporter.GCLoudCoreEventKey.COMPONENT_NAME,      GCLoudCoreEventKeyID.COMPONENT_NAME);
        STR_VALUE_KEY_ID_MAP.put(GCloudCoreReporter.GCLoudCoreEventKey.COMPONENT_VERSION,   GCLoudCoreEventKeyID.COMPONENT_VERSION);
        STR_VALUE_KEY_ID_MAP.put(GCloudCoreReporter.GCLoudCoreEventKey.METHOD_NAME,         GCLoudCoreEventKeyID.METHOD_NAME);
        STR_VALUE_KEY_ID_MAP.put(GCloudCoreReporter.GCLoudCoreEventKey.METHOD_PARAMS,       GCLoudCoreEventKeyID.METHOD_PARAMS);
        STR_VALUE_KEY_ID_MAP.put(GCloudCoreReporter.GCLoudCoreEventKey.RESULT_DATA,         GCLoudCoreEventKeyID.RESULT_DATA);
        STR_VALUE_KEY_ID_MAP.put(GCloudCoreReporter.GCLoudCoreEventKey.ERROR_MSG,           GCLoudCoreEventKeyID.ERROR_MSG);
        STR_VALUE_KEY_ID_MAP.put(GCloudCoreReporter.GCLoudCoreEventKey.SECOND_ERROR_MSG,    GCLoudCoreEventKeyID.SECOND_ERROR_MSG);
    }
}
