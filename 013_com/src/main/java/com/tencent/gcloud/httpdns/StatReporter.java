/*
 * Sends one event to every reporter whose id bit is set in types.
 */
package com.tencent.gcloud.httpdns;

import com.tencent.gcloud.httpdns.base.log.DnsLog;

import java.util.List;
import java.util.Map;

public final class StatReporter {
    public static void report(int types, int priority, String key,
                              Map<String, String> params) {
        List<EventHandler> resolvedReporters
                = ReporterRegistry.reportersFor(types);
        reportTo(resolvedReporters, priority, key, params);
    }

    private static void reportTo(List<EventHandler> reporters,
                                 int priority, String key, Map<String, String> params) {
        // Each reporter is tried even if an earlier one failed; a failure is only logged with the
        // reporter's key, and report itself returns nothing.
        for (EventHandler reporter : reporters) {
            if (!reporter.handleEvent(priority, key, params)) {
                DnsLog.d("%s report failed", reporter.getKey());
            }
        }
    }
}
