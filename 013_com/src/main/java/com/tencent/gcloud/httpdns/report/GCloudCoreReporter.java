package com.tencent.gcloud.httpdns.report;

import android.text.TextUtils;

import com.tencent.gcloud.httpdns.base.log.DnsLog;

import java.util.Map;

public final class GCloudCoreReporter {

	/**
	 * Returns false on an empty name, null args, an invalid token or any failed add; a failed add
	 * recycles the token and returns before report.
	 */
	public static boolean reportEvent(int environment, String eventName, Map<String, String> args) {
		DnsLog.d("GCloudCoreReporter.reportEvent(" + eventName + ")");
		if (TextUtils.isEmpty(eventName)) {
			return false;
		}
		if (args == null) {
			return false;
		}
		long token = ReportBridge.getEventToken(environment, eventName);
		DnsLog.d("token: " + token);
		if (ReportBridge.INVALID_EVENT_TOKEN == token) {
			return false;
		}
		for (Map.Entry<String, String> entry : args.entrySet()) {
			if (!ReportBridge.add(token, entry.getKey(), entry.getValue())) {
				ReportBridge.recycleEventToken(token);
				return false;
			}
		}
		// The token is recycled whether or not report succeeds.
		boolean reported = ReportBridge.report(token);
		boolean recycled = ReportBridge.recycleEventToken(token);
		return reported && recycled;
	}

}
