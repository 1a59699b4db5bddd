/*
 * Builds the JSON body of a task request from app identity values held by TransceiverManager, the
 * scene passed in, and device details from Build and ReportBase. All values are captured when the
 * instance is created, so generatePostParam returns the same text on each call unless a put fails.
 */
package com.belmeno.tgpatask.transceivertool.json;

import android.os.Build;

import com.belmeno.tgpatask.TransceiverManager;
import com.belmeno.tgpatask.transceivertool.report.ReportBase;
import com.belmeno.mgpa.toolkit.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskReq {
	/**
	 * 必要请求参数
	 */
	private String openid = TransceiverManager.getInstance().openid;
	private String xid = TransceiverManager.getInstance().xid;
	private String version = TransceiverManager.getInstance().version;
	private String appid = TransceiverManager.getInstance().appid;
	private String netprottype;
	private String netaccesstype;
	
	private String accesstoken;
	private String gameid = "0";
	private String scene;
	
	/**
	 * 其他字段，http或者上报需要
	 */
    private String manufacturer; //厂商信息
    private String model; //手机型号
    private String osversion; //操作系统版本
    private String osType; //操作系统类型
	
	public TaskReq(String scene){
		this.scene = scene;
		netprottype = TransceiverManager.getInstance().netprottype;
		netaccesstype = TransceiverManager.getInstance().netaccesstype;
		// The access token is always sent empty, and gameid is always "0".
		accesstoken = "";
		manufacturer = Build.MANUFACTURER;
		model = ReportBase.getInstance().getModel();
		osversion = Build.VERSION.RELEASE;
		osType = "android";
	}
	
	public String generatePostParam() {
		
		JSONObject obj = new JSONObject();
        try {
			obj.put("version", version);
			obj.put("openid", openid);
			obj.put("xid", xid);
			obj.put("appid", appid);
			obj.put("netprottype", netprottype);
			obj.put("netaccesstype", netaccesstype);
			obj.put("accesstoken", accesstoken);
			obj.put("gameid", gameid);
			obj.put("scene", scene);
			obj.put("manufacturer", manufacturer);
			obj.put("model", model);
			obj.put("osversion", osversion);
			// The osType field is sent under the lowercase key ostype.
			obj.put("ostype", osType);
			
		} catch (JSONException e) {
			// Returns null rather than a partial object when any put throws.
			LogUtil.e("ENQSDK", e.toString());
			return null;
		}
        
		return obj.toString();
	}
}
