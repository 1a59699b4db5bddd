package com.rallaria.pandora.srp.sdk;

import org.json.JSONObject;

/**
 * One segment of a video in milliseconds, written as {"start":..,"end":..} like the edit infos
 * that describe it.
 */
public class Timestamp {
    public long startTime;
    public long endTime;

    /**
     * The empty form leaves both times at 0, a zero-length segment at the very start.
     */
    public Timestamp() {
    }

    public Timestamp(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public JSONObject toJsonObject() throws Exception {
        JSONObject json = new JSONObject();
        json.put("start", startTime);
        json.put("end", endTime);
        return json;
    }
}
