/*
 * Default reporting strategy, identified by key "d". Each event that passes the base class checks
 * is forwarded to UserActionReporter.onUserAction with fixed flags and the detail map.
 */
package com.tencent.gcloud.httpdns;

import java.util.Map;

/**
 *  默认的数据上报策略
 */
final class DefaultReporter extends AbstractReporter {

    private static final String TAG = "d";

    @Override
    public String getKey() {
        return TAG;
    }

    @Override
    boolean doReport(int eventId, String eventName, Map<String, String> detail) {
        return UserActionReporter.onUserAction(eventName, true, 0L, -1L, detail, true);
    }
}
