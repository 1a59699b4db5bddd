/*
 * Pairs an event ID string with a JSON payload; both fields are public, mutable and nullable.
 */
package com.tencent.tmes.tkuikly.common;

import org.json.JSONObject;

/**
 * 页面动态通知Native事件
 */
public class TMESNotifyToNativeEvent {

    public String eventID;
    public JSONObject pageData;

    public TMESNotifyToNativeEvent(String eventID, JSONObject pageData) {
        this.eventID = eventID;
        this.pageData = pageData;
    }
}
