/*
 * Holds one picture entry of a picture notice, filled from JSON by the JsonSerializable base
 * through the String or JSONObject constructor, with each field's key given by its @JsonProp.
 * MSDKNoticeInfo.picUrlList holds a list of these.
 */
package com.syrotro.gcloud.msdk.api.notice;

import com.syrotro.gcloud.msdk.tools.json.JsonProp;
import com.syrotro.gcloud.msdk.tools.json.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class:图片型公告内容
 */
public class MSDKNoticePictureInfo extends JsonSerializable {
	@JsonProp("noticePicUrl")
	public String noticePicUrl; // 公告图片地址
	@JsonProp("noticePicHashcode")
	public String noticePicHashcode; // 公告图片地址的哈希值，根据该哈希值控制是否需要重新拉取和渲染图片
	@JsonProp("noticePicTitle")
	public String noticePicTitle; // 公告图片标题
	/**
	 * The size is kept as one String, so any split into width and height is left to whoever reads
	 * it.
	 */
	@JsonProp("noticePicSize")
	public String noticePicSize; // 公告图片尺寸
	/**
	 * A default-constructed instance has screenDir 0, which the field comment reads as landscape.
	 */
	@JsonProp("screenDir")
	public int screenDir; // 竖屏标志，1：竖屏，0：横屏
	
	public MSDKNoticePictureInfo() {
		super();
	}
	
	public MSDKNoticePictureInfo(String json) throws JSONException {
		super(json);
	}
	
	public MSDKNoticePictureInfo(JSONObject obj) throws JSONException {
		super(obj);
	}

	@Override
	public String toString() {
		return "MSDKNoticePictureInfo{" +
				"noticePicUrl='" + noticePicUrl + '\'' +
				", noticePicHashcode='" + noticePicHashcode + '\'' +
				", noticePicTitle='" + noticePicTitle + '\'' +
				", noticePicSize='" + noticePicSize + '\'' +
				", screenDir=" + screenDir +
				'}';
	}
}
