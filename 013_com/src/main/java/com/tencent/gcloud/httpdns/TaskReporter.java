/*
 * Forwards each event's type, key and params to GCloudCoreReporter.reportEvent and returns its
 * success flag.
 */
package com.tencent.gcloud.httpdns;

import com.tencent.gcloud.httpdns.report.GCloudCoreReporter;

import java.util.Map;

/**
 * Reporter with id 2 in ReporterRegistry. It hands events to GCloudCoreReporter.
 */
final class TaskReporter extends AbstractReporter {

    /**
     * Returned by getKey, which StatReporter prints when a report fails.
     */
    private static final String KEY = "s";

    @Override
    public String getKey() {
        return KEY;
    }

    @Override
    boolean doReport(int type, String key,
                     Map<String, String> params) {
        return GCloudCoreReporter.reportEvent(type, key, params);
    }
}
