/*
 * Result type for push callbacks. It extends MSDKRet with a push type and notification text, and
 * can be built from JSON, from a return code, or from a return code plus a third-party code.
 */
package com.syrotro.gcloud.msdk.api.push;

import com.syrotro.gcloud.msdk.api.MSDKRet;
import com.syrotro.gcloud.msdk.tools.json.JsonProp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class: Push统一返回类型
 */
public class MSDKPushRet extends MSDKRet {
	@JsonProp("type") 
	public int type; // 推送类型
	@JsonProp("notification") 
	public String notification; // 推送内容
	
	public MSDKPushRet(String json) throws JSONException {
		super(json);
	}
	
	public MSDKPushRet(JSONObject obj) throws JSONException {
		super(obj);
	}
	
	public MSDKPushRet() {
		super();
	}

	public MSDKPushRet(int ret) {
		super(ret);
	}

	/**
	 * There is no explicit super(...) call, so MSDKRet's no-argument constructor runs first and
	 * the two codes are then set on the inherited fields. For example, new MSDKPushRet(0, 5) gives
	 * retCode 0 and thirdCode 5, with other fields left as the base constructor set them.
	 */
	public MSDKPushRet(int ret,int code){
		super.retCode = ret;
		super.thirdCode = code;
	}
	

	@Override
	public String toString() {
		return "MSDKPushRet{" +
				"type=" + type +
				", retCode=" + retCode +
				", notification='" + notification + '\'' +
				", retMsg='" + retMsg + '\'' +
				", thirdCode=" + thirdCode +
				", thirdMsg='" + thirdMsg + '\'' +
				", extraJson='" + extraJson + '\'' +
				'}';
	}
}
