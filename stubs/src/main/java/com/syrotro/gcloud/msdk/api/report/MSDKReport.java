package com.syrotro.gcloud.msdk.api.report;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the MSDK native library's report channel: each report is kept in {@link #reports}
 * as "tag|channel|plugin|method|class.method:line|action|remark"; nothing is sent anywhere.
 */
public class MSDKReport {
    public static final List<String> reports = new ArrayList<>();

    public static void reportNative(String tag, String channel, String plugin, String method, String clazzName,
                                    String methodName, int lineNum, String action, String remark) {
        synchronized (reports) {
            reports.add(tag + "|" + channel + "|" + plugin + "|" + method + "|" + clazzName + "." + methodName
                    + ":" + lineNum + "|" + action + "|" + remark);
        }
    }
}
