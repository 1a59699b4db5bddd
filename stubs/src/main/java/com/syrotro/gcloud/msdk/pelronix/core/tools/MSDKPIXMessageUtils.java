package com.syrotro.gcloud.msdk.pelronix.core.tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the script bridge of the MSDK PixUI native library: the messages Java sends to the
 * MSDK's script side. Each is printed as "msdk-js <- name(params)" and kept in {@link #sent}. No
 * script runs here, so a message that waits for an answer gets none (null).
 */
public class MSDKPIXMessageUtils {
    /** Every message sent, as "name(params)" with the params sorted by key, oldest first. */
    public static final List<String> sent = new ArrayList<>();

    public static void sendMsgToJs(String seqId, String name, HashMap<String, ?> params) {
        keep(name, params);
    }

    public static String sendSyncMsgToJs(String seqId, String name, HashMap<String, String> params) {
        keep(name, params);
        return null;
    }

    private static void keep(String name, Map<String, ?> params) {
        String line = name + "(" + new TreeMap<>(params) + ")";
        synchronized (sent) {
            sent.add(line);
        }
        System.out.println("msdk-js <- " + line);
    }
}
