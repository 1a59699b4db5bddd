/*
 * Result type for PxVM calls that adds a request id and the raw message to MSDKRet. Each
 * constructor passes its arguments unchanged to the matching MSDKRet constructor.
 */
package com.syrotro.gcloud.msdk.api.pxvm;

import com.syrotro.gcloud.msdk.api.MSDKRet;
import com.syrotro.gcloud.msdk.tools.json.JsonProp;

import org.json.JSONException;
import org.json.JSONObject;

public class MSDKPxVMRet extends MSDKRet {

    public MSDKPxVMRet() {
        super();
    }

    public MSDKPxVMRet(JSONObject jb) throws JSONException {
        super(jb);
    }

    public MSDKPxVMRet(String jbStr) throws JSONException {
        super(jbStr);
    }

    public MSDKPxVMRet(int flag, int code) {
        super(flag, code);
    }

    public MSDKPxVMRet(int flag, int code, int thirdCode, String thirdMsg) {
        super(flag, code, thirdCode, thirdMsg);
    }

    public MSDKPxVMRet(int flag, int code, int thirdCode) {
        super(flag, code, thirdCode);
    }

    public MSDKPxVMRet(int flag, int code, String msg, int thirdCode, String thirdMsg) {
        super(flag, code, msg, thirdCode, thirdMsg);
    }

    /**
     * Set from the callback's request id. It stays 0 for results built from an openUrl failure.
     */
    @JsonProp("requestId")
    public int requestId;

    /**
     * Raw JSON from the callback, or "" when that was null. It stays null on openUrl failures.
     */
    @JsonProp("message")
    public String message;

    @Override
    public String toString() {
        return "MSDKPxVMRet{" +
                "requestId='" + requestId + '\'' +
                ", message='" + message + '\'' +
                ", thirdMsg='" + thirdMsg + '\'' +
                '}';
    }
}
