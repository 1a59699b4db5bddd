/*
 * Sends one named event with string fields through ReportBridge: it gets a token, adds each map
 * entry, reports, and then recycles the token. The nested interfaces hold the constants callers
 * use for environments, method types, result codes, component names and field keys.
 */
package com.jalnovel.gcloud.gem.report;

import android.text.TextUtils;

import com.jalnovel.gcloud.gem.utils.Logger;

import java.util.Map;

public final class GCloudCoreReporter {

    /**
     * Returns true only when the token is valid, every field is added, and both report and
     * recycling succeed. An empty name or a null map returns false before any native call, while
     * an empty map still creates and reports an event with no fields.
     */
    public static boolean reportEvent(int environment, String eventName, Map<String,String> eventParam)
    {
        Logger.d("GCloudCoreReporter.reportEvent("+eventName+")");
        if (TextUtils.isEmpty(eventName)
            || null == eventParam) {
            return false;
        }

        // An unknown environment value is replaced in ReportBridge, not rejected here.
        long token = ReportBridge.getEventToken(environment, eventName);
        Logger.d("token: " + String.valueOf(token));
        if (ReportBridge.INVALID_EVENT_TOKEN == token) {
            return false;
        }

        // Stops at the first field that cannot be added, recycles the token and returns at once.
        for (Map.Entry<String, String> item : eventParam.entrySet()) {
            if (!ReportBridge.add(token, item.getKey(), item.getValue())) {
                ReportBridge.recycleEventToken(token);
                return false;
            }
        }

        // The token is recycled whether or not report succeeds.
        boolean reported = ReportBridge.report(token);
        boolean recycled = ReportBridge.recycleEventToken(token);
        return reported && recycled;
    }

    /**
     * ReportBridge.getEnvironment keeps 1, 2 and TEST+2 (3) and turns any other value into TEST.
     */
    public interface Environment {
        int TEST     = 1;
        int RELEASE  = 2;
    }

    /**
     * MethodType and ResultCode values are numeric strings, so under the methodType or resultCode
     * keys they parse as longs; "2" becomes 2L.
     */
    public interface MethodType {
        String CORE = "1";
        String NORMAL = "2";
    }

    public interface ResultCode {
        String SUCCESS = "1";
        String FAILURE = "0";
    }

    public interface ComponentName {
        String GEM = "GEM";
        String HTTP_DNS = "HTTPDNS";
    }

    /**
     * ReportBridge translates the keys listed here to numeric ids; any other key is sent by its
     * name as a plain string pair.
     */
    public interface GCLoudCoreEventKey {
        // gcloud core event header
        String GCLOUD_VERSION = "gCloudVersion";
        String GCLOUD_CORE_VERSION = "gCloudCoreVersion";
        String ACCOUNT_ID = "accountID";

        // gcloud core event value
        String RESULT_CODE = "resultCode";
        String ERROR_CODE = "errorCode";
        String SECOND_ERROR_CODE = "secondErrorCode";
        String METHOD_TYPE = "methodType";
        String SESSION_ID = "sessionID";
        String DURATION = "duration";

        String COMPONENT_NAME = "componentName";
        String COMPONENT_VERSION = "componentVersion";
        String METHOD_NAME = "methodName";
        String METHOD_PARAMS = "methodParams";
        String RESULT_DATA = "resultData";
        String ERROR_MSG = "errorMsg";
        String SECOND_ERROR_MSG = "secondErrorMsg";
    }
}
