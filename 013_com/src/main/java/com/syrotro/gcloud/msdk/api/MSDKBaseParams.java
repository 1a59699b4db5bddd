package com.syrotro.gcloud.msdk.api;

import com.syrotro.gcloud.msdk.tools.json.JsonProp;
import com.syrotro.gcloud.msdk.tools.json.JsonSerializable;

import org.json.JSONException;

/** The parameters every plugin call carries: its sequence id and the observer that awaits the result. */
public class MSDKBaseParams extends JsonSerializable {
    /**
     * The JsonProp names are the keys in the JSON, separate from the field names.
     */
    @JsonProp("seqID")
    public String seqID;
    @JsonProp("observerID")
    public int observerID;
    @JsonProp("methodNameID")
    public int methodNameID;

    public MSDKBaseParams(String json) throws JSONException {
        super(json);
    }
}
