/*
 * Holds cloud-control QoS settings (a token URL, a decision type and detection timing), read from
 * a request object by parseJson and exposed through getters. Optional keys override the defaults,
 * qosType is required, and the timing values are range-checked after reading.
 */
package com.belmeno.tgpatask.transceivertool.json;

import com.belmeno.tgpatask.transceivertool.constant.ConfigConsts;
import com.belmeno.mgpa.toolkit.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class QosConfig {

	private String securityTokenUrl = "";

	//控制决策
	private String qosType = "";
	
	/*
	 * 探测控制
	 */
	
	//是否进行探测
	private boolean detect = false;
	//探测频率
	private int detectFreq = 1000;
	//探测总时长
	private int detectDuration = 5000;
	//单次探测超时
	private int detectTimeout = 200;
    //是否每次同步
	private int detectSync = 0;
	
	public boolean parseJson(JSONObject reqJson) {
		
		// Reset to the configured constant on each call, so a request without securityTokenUrl
		// gets the default rather than a value left over from an earlier parse.
		securityTokenUrl = ConfigConsts.SECURITY_TOKEN_URL;
		
		try {
			/*
			 * 控制信息
			 */
			if(reqJson.has("securityTokenUrl")) {
				securityTokenUrl = reqJson.getString("securityTokenUrl");
			}
			
			if(reqJson.has("detect")) {
				detect = reqJson.getBoolean("detect");
			}
			
			if(reqJson.has("detectFreq")) {
				detectFreq = reqJson.getInt("detectFreq");
			}
			
			if(reqJson.has("detectDuration")) {
				detectDuration = reqJson.getInt("detectDuration");
			}
			
			if(reqJson.has("detectTimeout")) {
				detectTimeout = reqJson.getInt("detectTimeout");
			}
			
			if(reqJson.has("detectSync")) {
				detectSync = reqJson.getInt("detectSync");
			}
			
			qosType = reqJson.getString("qosType");
			
			// Accepted ranges are detectFreq 5 to 2000, detectTimeout 100 to 1000 and
			// detectDuration 5 to 60000; detectSync is not checked. On rejection the fields still
			// hold the parsed values.
			if(detectFreq > 2000 || detectFreq < 5
					|| detectTimeout < 100 || detectTimeout > 1000
						|| detectDuration < 5 || detectDuration > 60000) {
				LogUtil.e("ENQSDK", "云控参数错误");
				return false;
			}
		} catch (JSONException e) {
			LogUtil.e("ENQSDK", e.toString());
			return false;
		}
		
		return true;
	}
	
    public String getSecurityTokenUrl() {
		return securityTokenUrl;
	}
    
    public int getDetectFreq() {
		return detectFreq;
	}
    
    public int getDetectDuration() {
		return detectDuration;
	}
    
    public String getQosType() {
		
		return qosType;
	}
    
    public boolean isDetect() {
		return detect;
	}
    
    public int getDetectTimeout() {
		return detectTimeout;
	}
    
    public int getDetecetSync() {
		return detectSync;
	}
}
