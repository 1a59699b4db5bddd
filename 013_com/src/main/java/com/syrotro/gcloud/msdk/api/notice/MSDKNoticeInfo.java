/*
 * Holds one notice record built from JSON. The String and JSONObject constructors hand their input
 * to the JsonSerializable base, and each public field carries its JSON key in @JsonProp. Which
 * content field matters depends on contentType, going by the field comments: textInfo for text,
 * picUrlList for pictures, webUrl for an embedded page. The nested MSDKNoticeTextInfo and
 * MSDKNoticePictureInfo records extend the same base, and toString prints every field for logging.
 */
package com.syrotro.gcloud.msdk.api.notice;

import com.syrotro.gcloud.msdk.tools.json.JsonList;
import com.syrotro.gcloud.msdk.tools.json.JsonProp;
import com.syrotro.gcloud.msdk.tools.json.JsonSerializable;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class:游戏通知/公告信息
 */
public class MSDKNoticeInfo extends JsonSerializable {
	@JsonProp("noticeID")
	public int noticeID; // 公告唯一id
	@JsonProp("noticeType")
	public int noticeType; // 公告类型,0:滚动公告（已废弃）; 1:游戏运营公告; 2:游戏维护公告
	@JsonProp("noticeGroup")
	public String noticeGroup; // 公告分组标识，用于公告过滤
	@JsonProp("beginTime")
	public int beginTime; // 公告开启时间,时间戳
	@JsonProp("endTime")
	public int endTime; // 公告结束时间,时间戳
	@JsonProp("updateTime")
	public int updateTime; // 公告更新时间
	@JsonProp("order")
	public int order;  // 公告展示优先级
	@JsonProp("contentType")
	public int contentType;  // 公告内容类型: 1:文本公告; 2:图片公告; 3:内嵌网页
	@JsonProp("language")
	public String language;  // 公告内容编码语言
	
	@JsonProp("textInfo")
	public MSDKNoticeTextInfo textInfo; // 文本型公告时,展示的文本信息
	
	@JsonProp("webUrl")
	public String webUrl; // 内嵌网页型公告的内容链接
	
	@JsonProp("picUrlList")
	@JsonList("MSDKNoticePictureInfo")
	public ArrayList<MSDKNoticePictureInfo> picUrlList; // 图片型公告的图片链接

	@JsonProp("extraJson")
	public String extraJson;
	
	/**
	 * Fields keep Java defaults here: ints are 0 and references null. So contentType 0 matches
	 * none of the listed content types, and textInfo, webUrl and picUrlList are all null.
	 */
	public MSDKNoticeInfo() {
		super();
	}
	
	/**
	 * Any JSONException from the base constructor reaches the caller unchanged; nothing is caught
	 * here.
	 */
	public MSDKNoticeInfo(String json) throws JSONException {
		super(json);
	}
	
	public MSDKNoticeInfo(JSONObject obj) throws JSONException {
		super(obj);
	}

	@Override
	public String toString() {
		return "MSDKNoticeInfo{" +
				"noticeID=" + noticeID +
				", noticeType=" + noticeType +
				", noticeGroup='" + noticeGroup + '\'' +
				", beginTime=" + beginTime +
				", endTime=" + endTime +
				", updateTime=" + updateTime +
				", order=" + order +
				", contentType=" + contentType +
				", language='" + language + '\'' +
				", textInfo=" + textInfo +
				", webUrl='" + webUrl + '\'' +
				", extraJson='" + extraJson + '\'' +
				", picUrlList=" + picUrlList +
				'}';
	}
	
}
