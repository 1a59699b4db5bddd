/*
 * Result of a notice request. It inherits the return-code fields and JSON constructors of MSDKRet
 * and adds a request id plus a list of MSDKNoticeInfo records.
 */
package com.syrotro.gcloud.msdk.api.notice;

import com.syrotro.gcloud.msdk.api.MSDKRet;
import com.syrotro.gcloud.msdk.tools.json.JsonList;
import com.syrotro.gcloud.msdk.tools.json.JsonProp;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MSDKNoticeRet extends MSDKRet {
	@JsonProp("reqID")
	public String reqID;
	
	@JsonProp("noticeInfoList")
	@JsonList("MSDKNoticeInfo")
	public ArrayList<MSDKNoticeInfo> noticeInfoList;
	
	public MSDKNoticeRet() {
		super();
	}
	
	/**
	 * Only the return code is set, through MSDKRet; reqID and noticeInfoList stay null.
	 */
	public MSDKNoticeRet(int ret) {
		super(ret);
	}
	
	public MSDKNoticeRet(String json) throws JSONException {
		super(json);
	}
	
	public MSDKNoticeRet(JSONObject obj) throws JSONException {
		super(obj);
	}
	
	@Override
	public String toString() {
		return "MSDKNoticeRet{" +
				"reqID=" + reqID +
				", noticeInfoList=" + noticeInfoList +
				'}';
	}
}
