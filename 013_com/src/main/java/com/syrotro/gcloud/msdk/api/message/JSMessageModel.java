package com.syrotro.gcloud.msdk.api.message;

import org.json.JSONException;
import org.json.JSONObject;

/** A message for the script side: the call's sequence id, the receiving module and the payload. */
public class JSMessageModel {
	public String seqID;
	public String module;
	public String data;

	public JSMessageModel(String seqID, String module, String data) {
		this.seqID = seqID;
		this.module = module;
		this.data = data;
	}

	public String toJsonString() {
		JSONObject json = new JSONObject();
		try {
			// org.json drops a key whose value is null, so an unset field is left out.
			json.put("seqID", seqID);
			json.put("module", module);
			json.put("data", data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
