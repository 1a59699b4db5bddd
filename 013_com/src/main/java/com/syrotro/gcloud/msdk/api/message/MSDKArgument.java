/*
 * Represents one typed, named argument for a message. Each numeric or boolean value is turned into
 * its String form with String.valueOf, and toJsonString writes the type's numeric id, the name and
 * that string.
 */
package com.syrotro.gcloud.msdk.api.message;

import org.json.JSONException;
import org.json.JSONObject;

public class MSDKArgument {
	private MSDKArgumentType type;
	private String name;
	private String value;
	
	/**
	 * The string is stored as given, including null.
	 */
	public MSDKArgument(MSDKArgumentType type, String name, String value){
		this.type = type;
		this.name = name;
		this.value = value;
	}
	
	public MSDKArgument(MSDKArgumentType type, String name, short value){
		this.type = type;
		this.name = name;
		this.value = String.valueOf(value);
	}
	
	public MSDKArgument(MSDKArgumentType type, String name, int value){
		this.type = type;
		this.name = name;
		this.value = String.valueOf(value);
	}
	
	public MSDKArgument(MSDKArgumentType type, String name, long value){
		this.type = type;
		this.name = name;
		this.value = String.valueOf(value);
	}
	
	/**
	 * String.valueOf gives, for example, 1.5f as "1.5".
	 */
	public MSDKArgument(MSDKArgumentType type, String name, float value){
		this.type = type;
		this.name = name;
		this.value = String.valueOf(value);
	}
	
	public MSDKArgument(MSDKArgumentType type, String name, double value){
		this.type = type;
		this.name = name;
		this.value = String.valueOf(value);
	}
	
	public MSDKArgument(MSDKArgumentType type, String name, boolean value){
		this.type = type;
		this.name = name;
		this.value = String.valueOf(value);
	}
	
	/**
	 * A null type throws NullPointerException at type.id. A JSONException is printed and the keys
	 * added so far are still returned.
	 */
	public String toJsonString(){
		JSONObject json = new JSONObject();
		try {
			json.put("type", this.type.id);
			json.put("name", this.name);
			json.put("value", this.value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
