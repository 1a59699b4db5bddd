package com.syrotro.gcloud.msdk.api;

import com.syrotro.gcloud.msdk.tools.json.JsonProp;
import com.syrotro.gcloud.msdk.tools.json.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/** The common result of every MSDK call: which method answered, its code and the third party's. */
public class MSDKRet extends JsonSerializable {
    @JsonProp("methodNameID")
    public int methodNameID;
    @JsonProp("retCode")
    public int retCode;
    @JsonProp("retMsg")
    public String retMsg;
    @JsonProp("thirdCode")
    public int thirdCode;
    @JsonProp("thirdMsg")
    public String thirdMsg;
    @JsonProp("extraJson")
    public String extraJson;

    /**
     * The empty result has every code 0 and every message null.
     */
    public MSDKRet() {
    }

    public MSDKRet(String json) throws JSONException {
        super(json);
    }

    public MSDKRet(JSONObject json) throws JSONException {
        super(json);
    }

    public MSDKRet(int retCode) {
        this.retCode = retCode;
    }

    public MSDKRet(int methodNameID, int retCode) {
        this.methodNameID = methodNameID;
        this.retCode = retCode;
    }

    /** A result with a code, the third party's code and its message. */
    public MSDKRet(int retCode, int thirdCode, String thirdMsg) {
        this.retCode = retCode;
        this.thirdCode = thirdCode;
        this.thirdMsg = thirdMsg;
    }

    /**
     * The constructors chain, each adding one field to the one it calls.
     */
    public MSDKRet(int methodNameID, int retCode, int thirdCode) {
        this(methodNameID, retCode);
        this.thirdCode = thirdCode;
    }

    public MSDKRet(int methodNameID, int retCode, int thirdCode, String thirdMsg) {
        this(methodNameID, retCode, thirdCode);
        this.thirdMsg = thirdMsg;
    }

    public MSDKRet(int methodNameID, int retCode, String retMsg, int thirdCode, String thirdMsg) {
        this(methodNameID, retCode, thirdCode, thirdMsg);
        this.retMsg = retMsg;
    }

    @Override
    public String toString() {
        // Messages are printed inside quotes, so an unset one shows as 'null'.
        return "MSDKRet{methodNameID=" + methodNameID + ", retCode=" + retCode + ", retMsg='" + retMsg
                + "', thirdCode=" + thirdCode + ", thirdMsg='" + thirdMsg + "', extraJson='" + extraJson + "'}";
    }
}
