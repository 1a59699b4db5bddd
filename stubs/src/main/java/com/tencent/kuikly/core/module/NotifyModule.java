// Stand-in for the page framework's notify module "KRNotifyModule" (com.tencent.kuikly core),
// written from its callers: events between pages and the host (addNotify / removeNotify through
// callNative, postNotify here). The counter and id map are the pages' bookkeeping of their
// subscriptions.
package com.tencent.kuikly.core.module;

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

import java.util.HashMap;

public class NotifyModule extends BridgeModule {
    public int callbackCounter;
    public final HashMap<String, String> callbackIds = new HashMap<>();

    public void sendEvent(String eventName, JSONObject data, boolean crossProcess) {
        JSONObject args = new JSONObject();
        args.put("eventName", eventName);
        args.put("data", data == null ? new JSONObject() : data);
        args.put("crossProcess", crossProcess);
        callNative(false, "postNotify", args, null, false);
    }
}
