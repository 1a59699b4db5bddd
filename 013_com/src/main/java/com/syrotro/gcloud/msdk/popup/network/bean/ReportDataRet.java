package com.syrotro.gcloud.msdk.popup.network.bean;

import org.json.JSONObject;

/** The server's answer to a reported popup answer. */
public class ReportDataRet {
    public int code;
    public String msg;

    public ReportDataRet(JSONObject json) {
        // A missing code reads as -1 and a missing msg as empty.
        code = json.optInt("code", -1);
        msg = json.optString("msg");
    }

    public String stringify() {
        return "{code=" + code + ", msg=" + msg + "}";
    }
}
