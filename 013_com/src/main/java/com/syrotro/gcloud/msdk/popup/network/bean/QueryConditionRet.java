package com.syrotro.gcloud.msdk.popup.network.bean;

import org.json.JSONObject;

/** The server's answer whether a conditional popup should show (needPopup 1), with data for its page. */
public class QueryConditionRet {
    public int code;
    public int needPopup;
    public String extra;

    public QueryConditionRet(JSONObject json) {
        // A missing code reads as -1; a missing needPopup reads as 0, which is not 1, so no popup.
        code = json.optInt("code", -1);
        needPopup = json.optInt("needPopup");
        extra = json.optString("extra");
    }

    @Override
    public String toString() {
        return "QueryConditionRet{code=" + code + ", needPopup=" + needPopup + ", extra='" + extra + "'}";
    }
}
