/*
 * Contract for event reporters: check whether reporting is enabled for an app, then send one
 * event.
 */
package com.jalnovel.gcloud.gem;

import android.content.Context;

import java.util.Map;

public interface Reporter {
    boolean isEnabled(Context context, String appId);
    boolean report(int eventCode, String appId, Map<String, String> properties);
}
