/*
 * Reporter variant that passes each event straight to GCloudCoreReporter.reportEvent and returns
 * its result. canReport always returns true, so no context or app check applies.
 */
package com.jalnovel.gcloud.gem;

import android.content.Context;

import com.jalnovel.gcloud.gem.report.GCloudCoreReporter;

import java.util.Map;

/**
 * Reporter that forwards every event to GCloudCoreReporter with no gating.
 */
final class GccReporterImpl
extends ReporterBase {
    GccReporterImpl() {
    }

    @Override
    boolean sendReport(int eventCode, String appId, Map<String, String> map) {
        return GCloudCoreReporter.reportEvent(eventCode, appId, map);
    }

    @Override
    boolean canReport(Context context, String appId) {
        return true;
    }

    @Override
    public String toString() {
        return "GCCReporterImpl{}";
    }
}
