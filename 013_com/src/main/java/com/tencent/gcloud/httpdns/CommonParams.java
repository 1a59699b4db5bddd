/*
 * Builds the shared fields sent with each report: a fixed SDK version string, the app ID, switch
 * value and user ID from HttpDnsConfig, and the network type of the context passed to the
 * constructor.
 */
package com.tencent.gcloud.httpdns;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 *  日志中公共参数设置
 */
public final class CommonParams {

    private Context context;

    public CommonParams(Context context) {
        this.context = context;
    }

    public Map<String, String> buildCommonParams() {
        Map<String, String> params = new HashMap<String, String>(6);

        params.put("sdk_Version", "1.3.02.192");
        params.put("appID", HttpDnsConfig.getAppId());
        params.put("id", HttpDnsConfig.getSwitch());
        params.put("userID", HttpDnsConfig.getUserId());
        params.put("netType", NetworkTypeHelper.getNetType(context));

        return params;
    }

}
