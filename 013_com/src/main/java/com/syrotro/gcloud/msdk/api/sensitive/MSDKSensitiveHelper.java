/*
 * Asks the script side for sensitive-information data through synchronous sendSyncMsgToJs calls on
 * the "msdk-sensitive" channel, naming the wanted operation under methodName.
 */
package com.syrotro.gcloud.msdk.api.sensitive;

import com.syrotro.gcloud.msdk.pelronix.core.tools.MSDKPIXMessageUtils;

import java.util.HashMap;

/**
 * 获取敏感信息helper类
 */
public class MSDKSensitiveHelper {

    /**
     * 是否能够收集敏感信息
     */
    public static boolean getCouldCollectSensitiveInfo() {
        HashMap<String, String> args = new HashMap<>();
        args.put("methodName", "getCouldCollectSensitiveInfo");
        // parseBoolean gives true only for "true" in any letter case. Any other reply, null
        // included, gives false.
        return Boolean.parseBoolean(MSDKPIXMessageUtils.sendSyncMsgToJs("", "msdk-sensitive", args));
    }

    /**
     * 获取敏感信息
     */
    public static String getSensitiveInfo() {
        HashMap<String, String> args = new HashMap<>();
        args.put("methodName", "getSensitiveInfo");
        return MSDKPIXMessageUtils.sendSyncMsgToJs("", "msdk-sensitive", args);
    }

    /**
     * 获取收集的敏感信息
     */
    public static String getCollectSensitiveInfo(String type) {
        HashMap<String, String> args = new HashMap<>();
        args.put("methodName", "getCollectSensitiveInfo");
        // The type is passed as given under infoType.
        args.put("infoType", type);
        return MSDKPIXMessageUtils.sendSyncMsgToJs("", "msdk-sensitive", args);
    }
}
