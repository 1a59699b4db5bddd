/*
 * Parameters for one local push notification. MSDKPluginPush.addLocalNotification parses them from
 * a JSON string and hands the object to the platform plugin. Flags such as lights, ring and
 * vibrate use 1 for on and 0 for off. The scheduled time is split into separate date, hour and min
 * strings. Parsing is delegated by the String and JSONObject constructors to the JsonSerializable
 * base, keyed by each field's @JsonProp.
 */
package com.syrotro.gcloud.msdk.api.push;

import com.syrotro.gcloud.msdk.tools.json.JsonProp;
import com.syrotro.gcloud.msdk.tools.json.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class: 设置本地推送参数
 */
public class MSDKLocalNotification extends JsonSerializable {
	@JsonProp("type") 
	public int type; // 通知类型:1 QQ专用  2 微信专用
	/**
	 * actionType decides which of activity, url and intent is used; the field comments tie
	 * activity to 1 and intent to 2 and 3.
	 */
	@JsonProp("actionType") 
	public int actionType; // 0：动作点击打开应该,1：动作点击会打开Activity，2：打开URL，3：Intent scheme URL
	/**
	 * iconType says how iconRes is meant to be read: 0 as a drawable resource, 1 as a URL.
	 */
	@JsonProp("iconType")
	public int iconType; // 0：drawable 1：url
	@JsonProp("lights")
	public int lights; // 通知的呼吸灯: 1 显示  0 不显示
	@JsonProp("ring")
	public int ring; // 通知的声音: 1 有  0 没有
	@JsonProp("vibrate")
	public int vibrate; // 通知的震动:1 有  0 没有
	@JsonProp("styleID")
	public int styleID; // 样式ID
	/**
	 * builderID is the only long field; every other numeric field here is an int.
	 */
	@JsonProp("builderID")
	public long builderID; // 通知框Id
	@JsonProp("content")
	public String content; //推送的消息
	@JsonProp("customContent")
	public String customContent; // 从Push中拿出来的值
	@JsonProp("activity")
	public String activity; // 动作点击打开应该,1：动作点击会打开Activity完整名字
	@JsonProp("packageDownloadUrl")
	public String packageDownloadUrl; // 启动包的URL
	@JsonProp("packageName")
	public String packageName; // 启动包名
	@JsonProp("iconRes")
	public String iconRes; // 应用图标
	/**
	 * date, hour and min are plain Strings. Neither the yyyy-mm-dd format nor any hour or minute
	 * range is checked in this class, so values reach the plugin as parsed.
	 */
	@JsonProp("date")
	public String date; // 日历 格式 yyyy-mm-dd
	@JsonProp("hour")
	public String hour; // 小时
	@JsonProp("intent")
	public String intent; // 意图 2. 3.的值
	@JsonProp("min")
	public String min; // 分钟
	@JsonProp("title")
	public String title; // 通知的标题名字
	@JsonProp("url")
	public String url; // 链接的地址
	@JsonProp("ringRaw")
	public String ringRaw; // 声音(播放哪一个声音)
	@JsonProp("smallIcon")
	public String smallIcon; // 小图标名字
	@JsonProp("category")
	public String category; // 渠道的ID
	@JsonProp("importance")
	public int importance; // 优先级
	
	/**
	 * With no JSON, type is 0, which is neither of the two listed notification types (1 and 2).
	 */
	public MSDKLocalNotification() {
		super();
	}
	
	public MSDKLocalNotification(String json) throws JSONException {
		super(json);
	}
	
	public MSDKLocalNotification(JSONObject obj) throws JSONException {
		super(obj);
	}

	@Override
	public String toString() {
		return "MSDKLocalNotification{" +
				"type=" + type +
				", actionType=" + actionType +
				", iconType=" + iconType +
				", lights=" + lights +
				", ring=" + ring +
				", vibrate=" + vibrate +
				", styleID=" + styleID +
				", builderID=" + builderID +
				", content='" + content + '\'' +
				", customContent='" + customContent + '\'' +
				", activity='" + activity + '\'' +
				", packageDownloadUrl='" + packageDownloadUrl + '\'' +
				", packageName='" + packageName + '\'' +
				", iconRes='" + iconRes + '\'' +
				", date='" + date + '\'' +
				", hour='" + hour + '\'' +
				", intent='" + intent + '\'' +
				", min='" + min + '\'' +
				", title='" + title + '\'' +
				", url='" + url + '\'' +
				", ringRaw='" + ringRaw + '\'' +
				", smallIcon='" + smallIcon + '\'' +
				", category='" + category + '\'' +
				", importance='" + importance + '\'' +
				'}';
	}
}
