/*
 * Turns a named event and its key/value pairs into native calls through JniWrapper. getEventToken
 * creates an event handle for a normalized environment, add attaches one pair, report sends the
 * event and recycleEventToken destroys it. Callers use that order on one token and recycle it
 * after use, as GCloudCoreReporter does. add routes each key through two static lookup maps:
 * numeric keys go by integer ID to addIL, text keys go by integer ID to addIS, and any other key
 * is sent by its own name through addSS.
 */
package com.tencent.gcloud.httpdns.report;

import android.text.TextUtils;

import com.jalnovel.gcloud.gem.jni.JniWrapper;
import com.tencent.gcloud.httpdns.base.log.DnsLog;

import java.util.HashMap;
import java.util.Map;

final class ReportBridge {

	public static final long INVALID_EVENT_TOKEN = 0L;
	/**
	 * Keys whose values are parsed as long and sent by integer ID; filled once in the static block
	 * and only read afterwards.
	 */
	private static final Map<String, Integer> LONG_VALUE_KEY_ID_MAP = new HashMap<>(6);
    /**
     * Keys whose values are sent as text under an integer ID; a key found in neither map is sent
     * under its own name.
     */
    private static final Map<String, Integer> STR_VALUE_KEY_ID_MAP;

    static {
		STR_VALUE_KEY_ID_MAP = new HashMap<>(10);
		STR_VALUE_KEY_ID_MAP.put("gCloudVersion", GCLoudCoreEventKeyID.GCLOUD_VERSION);
        STR_VALUE_KEY_ID_MAP.put("gCloudCoreVersion", GCLoudCoreEventKeyID.GCLOUD_CORE_VERSION);
        STR_VALUE_KEY_ID_MAP.put("accountID", GCLoudCoreEventKeyID.ACCOUNT_ID);
        STR_VALUE_KEY_ID_MAP.put("componentName", GCLoudCoreEventKeyID.COMPONENT_NAME);
        STR_VALUE_KEY_ID_MAP.put("componentVersion", GCLoudCoreEventKeyID.COMPONENT_VERSION);
        STR_VALUE_KEY_ID_MAP.put("methodName", GCLoudCoreEventKeyID.METHOD_NAME);
        STR_VALUE_KEY_ID_MAP.put("methodParams", GCLoudCoreEventKeyID.METHOD_PARAMS);
        STR_VALUE_KEY_ID_MAP.put("resultData", GCLoudCoreEventKeyID.RESULT_DATA);
        STR_VALUE_KEY_ID_MAP.put("errorMsg", GCLoudCoreEventKeyID.ERROR_MSG);
        STR_VALUE_KEY_ID_MAP.put("secondErrorMsg", GCLoudCoreEventKeyID.SECOND_ERROR_MSG);

		LONG_VALUE_KEY_ID_MAP.put("resultCode", GCLoudCoreEventKeyID.RESULT_CODE);
		LONG_VALUE_KEY_ID_MAP.put("errorCode", GCLoudCoreEventKeyID.ERROR_CODE);
		LONG_VALUE_KEY_ID_MAP.put("secondErrorCode", GCLoudCoreEventKeyID.SECOND_ERROR_CODE);
		LONG_VALUE_KEY_ID_MAP.put("methodType", GCLoudCoreEventKeyID.METHOD_TYPE);
		LONG_VALUE_KEY_ID_MAP.put("sessionID", GCLoudCoreEventKeyID.SESSION_ID);
		LONG_VALUE_KEY_ID_MAP.put("duration", GCLoudCoreEventKeyID.DURATION);
	}

	/**
	 * Returns the native event handle, which callers compare with INVALID_EVENT_TOKEN before use;
	 * an environment of 7 is sent as 1.
	 */
	public static long getEventToken(int environment, String eventName) {
		DnsLog.d("ReportBridge.getEventToken(" + eventName + ")");
		return JniWrapper.createReportEvent(getEnvironment(environment), eventName);
	}

	public static boolean add(long token, String key, String value) {
		DnsLog.d("ReportBridge.add(" + key + ", " + value + ")");

		// A zero token is refused before any native call.
		if (ReportBridge.INVALID_EVENT_TOKEN == token) {
			return false;
		}
		if (TextUtils.isEmpty(key)) {
			return false;
		}
		// A null value is sent as an empty string rather than rejected.
		if (null == value) {
			value = "";
		}

        // Keys listed here must carry decimal text; Long.parseLong throws NumberFormatException
        // otherwise, including on a null value turned into "", and the key is then not added.
        if (LONG_VALUE_KEY_ID_MAP.containsKey(key)) {
            try {
                return JniWrapper.addIL(token, LONG_VALUE_KEY_ID_MAP.get(key), Long.parseLong(value));
            } catch (NumberFormatException e) {
                DnsLog.d("ReportBridge.add: non-numeric value for " + key);
                return false;
            }
        }
        else if (STR_VALUE_KEY_ID_MAP.containsKey(key)) {
            return JniWrapper.addIS(token, STR_VALUE_KEY_ID_MAP.get(key), value);
        }
		else {
			// An unmapped key such as "region" is passed by name, with its value kept as text.
			return JniWrapper.addSS(token, key, value);
		}
	}

	public static boolean report(long token) {
		DnsLog.d("ReportBridge.report()");
		return JniWrapper.report(token);
	}

	/**
	 * GCloudCoreReporter calls this on every path once it holds a valid token, including after a
	 * failed add.
	 */
	public static boolean recycleEventToken(long token) {
		DnsLog.d("ReportBridge.recycleEventToken()");
		return JniWrapper.destroyReportEvent(token);
	}

	// Only environments 1, 2 and 3 are valid; anything else falls back to 1.
	private static int getEnvironment(int environment) {
		if ( environment != 1 && environment != 2 && environment != 3){
			return 1;
		}
		return environment;
	}

	/**
	 * Integer IDs for the mapped keys, passed unchanged to the native add calls.
	 */
	public interface GCLoudCoreEventKeyID {

		int GCLOUD_VERSION = 110000;
		int GCLOUD_CORE_VERSION = 110001;
		int ACCOUNT_ID = 110002;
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

}
