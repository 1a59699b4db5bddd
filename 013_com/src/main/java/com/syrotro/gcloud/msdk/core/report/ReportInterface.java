package com.syrotro.gcloud.msdk.core.report;

import java.util.HashMap;

/** A report channel's plugin (class com.syrotro.gcloud.msdk.pelronix.report.&lt;Type&gt;Report). */
public interface ReportInterface {
    void init();

    void reportEvent(String seqID, String eventName, HashMap<String, String> params, boolean isRealTime, String extraJson);

    void setPushToken(String seqID, String token);
}
