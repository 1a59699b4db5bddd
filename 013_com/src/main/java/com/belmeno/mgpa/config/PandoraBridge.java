package com.belmeno.mgpa.config;

import java.util.ArrayList;
import java.util.List;

/** What the screen recording passes to and from the in-game activity panel, from cloud config. */
public class PandoraBridge {
    /**
     * The defaults are empty rather than null, so the getters return null only if a field is
     * overwritten with null.
     */
    public List<String> callbackKeys = new ArrayList<>();
    public String startRecordContent = "";
    public String stopRecordContent = "";

    public List<String> getCallbackKeys() {
        return callbackKeys;
    }

    public String getStartRecordContent() {
        return startRecordContent;
    }

    public String getStopRecordContent() {
        return stopRecordContent;
    }
}
