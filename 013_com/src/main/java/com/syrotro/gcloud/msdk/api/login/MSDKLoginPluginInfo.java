/*
 * Holds the result of a login-plugin call: channel ID and name, plugin data, the channel open ID
 * and a sequence ID. Each field is mapped to a JSON key through @JsonProp, and the JSON
 * constructors hand parsing to MSDKRet.
 */
package com.syrotro.gcloud.msdk.api.login;

import com.syrotro.gcloud.msdk.api.MSDKRet;
import com.syrotro.gcloud.msdk.tools.json.JsonProp;

import org.json.JSONException;
import org.json.JSONObject;

public class MSDKLoginPluginInfo extends MSDKRet {
	@JsonProp("channelID")
	public int channelID;
	
	@JsonProp("channel")
	public String channel;
	
	@JsonProp("pluginData")
	public String pluginData;
	
	@JsonProp("channelOpenID")
	public String channelOpenID;

	@JsonProp("seqID")
	public String seqID;
	public MSDKLoginPluginInfo(){}

	/**
	 * Sets only the inherited methodNameID; every field of this class keeps its default.
	 */
	public MSDKLoginPluginInfo(int methodNameID) {
		this.methodNameID = methodNameID;
	}
	
	public MSDKLoginPluginInfo(String jsonString) throws JSONException {
		super(jsonString);
	}
	public MSDKLoginPluginInfo(JSONObject jsonObject) throws JSONException {
		super(jsonObject);
	}

	/**
	 * seqID is not included in this output.
	 */
	@Override
	public String toString() {
		return "MSDKLoginPluginInfo{" +
				"channelID=" + channelID +
				", channel='" + channel + '\'' +
				", pluginData='" + pluginData + '\'' +
				", channelOpenID='" + channelOpenID + '\'' +
				", methodNameID=" + methodNameID +
				", retCode=" + retCode +
				", retMsg='" + retMsg + '\'' +
				", thirdCode=" + thirdCode +
				", thirdMsg='" + thirdMsg + '\'' +
				", extraJson='" + extraJson + '\'' +
				'}';
	}
}
