package com.belmeno.mgpa.core.tdm;

import com.belmeno.mgpa.report.Reporter;

import java.util.HashMap;

/** Data-channel events, sent through the SDK's reporter with their source id. */
public class TdmClient {
    private static final TdmClient INSTANCE = new TdmClient();

    public static TdmClient getInstance() {
        return INSTANCE;
    }

    public void reportEvent(int srcId, String eventName, HashMap<String, String> values) {
        // Copies the caller's map so that adding src_id leaves it unchanged. A null map throws
        // here.
        HashMap<String, String> event = new HashMap<>(values);
        event.put("src_id", String.valueOf(srcId));
        Reporter.report(eventName, event);
    }

    public void report(String key, String value) {
        HashMap<String, String> event = new HashMap<>();
        event.put(key, value);
        // The key doubles as the event name.
        Reporter.report(key, event);
    }
}
