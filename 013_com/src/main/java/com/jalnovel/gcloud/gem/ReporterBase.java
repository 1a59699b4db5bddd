package com.jalnovel.gcloud.gem;

import android.content.Context;

import java.util.Map;

/**
 * A Reporter whose subclasses say whether they may report and how one event is sent.
 */
abstract class ReporterBase implements Reporter {

    /**
     * Both interface methods delegate straight to these two, so subclasses implement only these.
     */
    abstract boolean sendReport(int eventCode, String appId, Map<String, String> map);

    abstract boolean canReport(Context context, String appId);

    @Override
    public boolean isEnabled(Context context, String appId) {
        return canReport(context, appId);
    }

    @Override
    public boolean report(int eventCode, String appId, Map<String, String> properties) {
        return sendReport(eventCode, appId, properties);
    }
}
