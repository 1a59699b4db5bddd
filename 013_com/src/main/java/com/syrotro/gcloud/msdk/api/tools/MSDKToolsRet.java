/*
 * Result type for tools calls that adds a link field to MSDKRet. The JSON constructors hand their
 * input to MSDKRet.
 */
package com.syrotro.gcloud.msdk.api.tools;

import com.syrotro.gcloud.msdk.api.MSDKRet;
import com.syrotro.gcloud.msdk.tools.json.JsonProp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基于Prajna相关业务方法的返回结果
 */
public class MSDKToolsRet extends MSDKRet {

    public MSDKToolsRet() {
        super();
    }

    public MSDKToolsRet(JSONObject jb) throws JSONException {
        super(jb);
    }

    public MSDKToolsRet(String jbStr) throws JSONException {
        super(jbStr);
    }

    public MSDKToolsRet(int flag) {
    }

    /**
     * Serialised under the key link and the only field toString prints.
     */
    @JsonProp("link")
    public String link;

    @Override
    public String toString() {
        return "MSDKToolsRet{" +
                "link=" + link +
                '}';
    }
}
