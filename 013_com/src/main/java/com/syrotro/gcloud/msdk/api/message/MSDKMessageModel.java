/*
 * Describes one call message as a module, a method, an arguments JSON string and a return type. It
 * can be built from a list of MSDKArgument, built from a ready-made arguments string, or parsed
 * from JSON, and toJsonString writes back the same four keys that parse reads.
 */
package com.syrotro.gcloud.msdk.api.message;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MSDKMessageModel {
	public String module;
	public String method;
	public String argsJson;
	public MSDKArgumentType returnType;

	/**
	 * Keys are read in order, and a JSONException only prints a stack trace. Fields read before
	 * the failure keep their values and the rest keep the defaults, so a missing "returnType"
	 * still gives module, method and args with returnType UNDEFINE.
	 */
	public static MSDKMessageModel parse(String msdkMessageJson) {
		String module = "";
		String method = "";
		String args = "";
		MSDKArgumentType returnType = MSDKArgumentType.MSDKArgumentType_UNDEFINE;

		try {
			JSONObject msdkMessageJSONObject = new JSONObject(msdkMessageJson);
			module = msdkMessageJSONObject.getString("module");
			method = msdkMessageJSONObject.getString("method");
			args = msdkMessageJSONObject.getString("args");
			returnType = MSDKArgumentType.valueOf(msdkMessageJSONObject.getInt("returnType"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return new MSDKMessageModel(module, method, args, returnType);
	}
	
	/**
	 * Builds {"args":[...]} by joining each argument's JSON with commas. Two arguments give
	 * {"args":[{...},{...}]}, and an empty list gives {"args":[]}.
	 */
	public MSDKMessageModel(String module, String method, ArrayList<MSDKArgument> args, MSDKArgumentType returnType){
		this.module = module;
		this.method = method;
		this.returnType = returnType;
		StringBuilder mStringBuilder = new StringBuilder();
		int i = 0;
		mStringBuilder.append("{\"args\":[");
		for(MSDKArgument mMSDKArgument : args) {
			if(i != 0){
				mStringBuilder.append(",");
			}
			mStringBuilder.append(mMSDKArgument.toJsonString());
			i++;
		}
		mStringBuilder.append("]}");
		this.argsJson = mStringBuilder.toString();
	}

	public MSDKMessageModel(String module, String method, String argsJson, MSDKArgumentType returnType){
		this.module = module;
		this.method = method;
		this.argsJson = argsJson;
		this.returnType = returnType;
	}
	
	public String toJsonString(){
		JSONObject json = new JSONObject();
		try {
			json.put("module", this.module);
			json.put("method", this.method);
			// argsJson goes in as a string value, so its JSON is escaped inside the output rather
			// than nested; parse reads it back with getString.
			json.put("args", this.argsJson);
			json.put("returnType", this.returnType.id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return  json.toString();
	}
}
