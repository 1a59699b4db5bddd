/*
 * Text body of a text notice, referenced from MSDKNoticeInfo.textInfo and read from JSON by the
 * JsonSerializable base using each field's @JsonProp key.
 */
package com.syrotro.gcloud.msdk.api.notice;

import com.syrotro.gcloud.msdk.tools.json.JsonProp;
import com.syrotro.gcloud.msdk.tools.json.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class:文本型公告内容
 */
public class MSDKNoticeTextInfo extends JsonSerializable {
	@JsonProp("noticeTitle")
	public String noticeTitle; // 公告标题
	@JsonProp("noticeContent")
	public String noticeContent; // 公告内容
	@JsonProp("noticeRedirectUrl")
	public String noticeRedirectUrl; // 公告跳转地址,客户端可以直接打开,也可以将该地址透传给游戏逻辑,由游戏逻辑来处理
	
	/**
	 * Title, content and redirect address all start as null.
	 */
	public MSDKNoticeTextInfo() {
		super();
	}
	
	public MSDKNoticeTextInfo(String json) throws JSONException {
		super(json);
	}
	
	public MSDKNoticeTextInfo(JSONObject obj) throws JSONException {
		super(obj);
	}

	@Override
	public String toString() {
		return "MSDKNoticeTextInfo{" +
				"noticeTitle='" + noticeTitle + '\'' +
				", noticeContent='" + noticeContent + '\'' +
				", noticeRedirectUrl='" + noticeRedirectUrl + '\'' +
				'}';
	}
}
