/*
 * Holds ICMP probing settings with built-in defaults (timeout 500, one send, interval 50,
 * frequency 1000) that parseJson overrides key by key from a request object. Each key that is
 * present is read as a string and parsed as a decimal int, and absent keys keep their current
 * value.
 */
package com.belmeno.tgpatask.transceivertool.json;

import com.belmeno.mgpa.toolkit.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class IcmpConfig {

	private int soTimeout = 500;
	private int sendCount = 1;
	private int sendInterval = 50;
	private int freq = 1000;
	
	/**
	 * Returns false only on a JSONException, after logging it; fields assigned before the failing
	 * key keep their new values.
	 */
	public boolean parseJson(JSONObject reqJson) {
		try {
			
			if(reqJson.has("soTimeout")) {
				soTimeout = Integer.parseInt(reqJson.getString("soTimeout"));
			}
			
			if(reqJson.has("sendCount")) {
				sendCount = Integer.parseInt(reqJson.getString("sendCount"));
			}
			
			if(reqJson.has("sendInterval")) {
				sendInterval = Integer.parseInt(reqJson.getString("sendInterval"));
			}
			
			if(reqJson.has("freq")) {
				freq = Integer.parseInt(reqJson.getString("freq"));
			}
			
		} catch (JSONException e) {
			LogUtil.e("ENQSDK", "[IcmpConfig.parseJson]\n" + e.toString());
			return false;
		}
		
		return true;
	}
	
	public int getSoTimeout() {
		return soTimeout;
	}
	
	public int getSendCount() {
		return sendCount;
	}
	
	public int getSendInterval() {
		return sendInterval;
	}
	
	public int getFreq() {
		return freq;
	}
}
