/*
 * Sends one initialisation event. The time cost and debug flag go into a map as strings, for
 * example "120" and "false", and are passed with event code 3 and id "gsdk_init".
 */
package com.jalnovel.gcloud.gem;

import com.jalnovel.gcloud.gem.report.GCloudCoreReporter;
import com.jalnovel.gcloud.gem.utils.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 初始化上报
 */
public final class InitReporter {

    public static void reportInit(int timeCost, boolean debug){
        Map<String, String> params = new HashMap<String, String>(2);
        params.put("create_time", String.valueOf(timeCost));
        params.put("debug", String.valueOf(debug));
        Logger.d("create_time: " + timeCost);
        Logger.d("debug: " + debug);
        GCloudCoreReporter.reportEvent(3, "gsdk_init", params);
    }
}
