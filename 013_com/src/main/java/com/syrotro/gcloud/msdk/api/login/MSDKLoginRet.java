/*
 * Holds a login result, with each field mapped to a JSON key through @JsonProp. Several keys
 * differ from the field names: "uid" fills channelOpenID, "first" fills firstLogin,
 * "need_name_auth" fills realNameAuth and "seq" fills seqID. The constructors only delegate to
 * MSDKRet, either for parsing JSON or for setting the method ID, return code and third-party code
 * and message.
 */
package com.syrotro.gcloud.msdk.api.login;

import com.syrotro.gcloud.msdk.api.MSDKRet;
import com.syrotro.gcloud.msdk.tools.json.JsonProp;

import org.json.JSONException;
import org.json.JSONObject;

public class MSDKLoginRet extends MSDKRet{
	@JsonProp("openid")
	public String openID;
	@JsonProp("token")
	public String token;
	@JsonProp("token_expire_time")
	public long tokenExpire;
	@JsonProp("first")
	public int firstLogin;
	@JsonProp("reg_channel_dis")
	public String regChannelDis;
	@JsonProp("user_name")
	public String userName;
	@JsonProp("gender")
	public int gender;
	@JsonProp("birthdate")
	public String birthdate;
	@JsonProp("picture_url")
	public String pictureUrl;
	@JsonProp("pf")
	public String pf;
	@JsonProp("pf_key")
	public String pfKey;
	/**
	 * The JSON key "need_name_auth" is read into a boolean, despite the different field name.
	 */
	@JsonProp("need_name_auth")
	public boolean realNameAuth;
	/**
	 * The key here is lower-case "channelid", unlike "channelID" in MSDKLoginPluginInfo.
	 */
	@JsonProp("channelid")
	public int channelID;
	@JsonProp("channel")
	public String channel;
	@JsonProp("channel_info")
	public String channelInfo;
	@JsonProp("confirm_code")
	public String confirmCode;
	@JsonProp("confirm_code_expireTime")
	public long confirmCodeExpireTime;
	@JsonProp("bind_list")
	public String bindList;
	@JsonProp("health_game_ext")
	public String healthGameExt;
	@JsonProp("seq")
	public String seqID;
	@JsonProp("uid")
	public String channelOpenID;
	
	/**
	 * Leaves every field at its default until set directly.
	 */
	public MSDKLoginRet(){}
	
	public MSDKLoginRet(String jsonString) throws JSONException {
		super(jsonString);
	}
	public MSDKLoginRet(JSONObject jsonObject) throws JSONException {
		super(jsonObject);
	}
	
	public MSDKLoginRet(int methodNameID, int retCode) {
		super(methodNameID, retCode);
	}

	public MSDKLoginRet(int methodNameID, int retCode, int thirdCode) {
		super(methodNameID, retCode, thirdCode);
	}

	public MSDKLoginRet(int methodNameID, int retCode, String retMsg, int thirdCode, String thirdMsg) {
		super(methodNameID, retCode, retMsg, thirdCode, thirdMsg);
	}

	public MSDKLoginRet(int methodNameID, int retCode, int thirdCode, String thirdMsg) {
		super(methodNameID, retCode, thirdCode, thirdMsg);
	}

	/**
	 * Only openID through channelInfo are printed. confirmCode, confirmCodeExpireTime, bindList,
	 * healthGameExt, seqID, channelOpenID and the inherited result fields are left out.
	 */
	@Override
	public String toString() {
		return "MSDKLoginRet{" +
				"openID='" + openID + '\'' +
				", token='" + token + '\'' +
				", tokenExpire=" + tokenExpire +
				", firstLogin=" + firstLogin +
				", regChannelDis='" + regChannelDis + '\'' +
				", userName='" + userName + '\'' +
				", gender=" + gender +
				", birthdate='" + birthdate + '\'' +
				", pictureUrl='" + pictureUrl + '\'' +
				", pf='" + pf + '\'' +
				", pfKey='" + pfKey + '\'' +
				", realNameAuth=" + realNameAuth +
				", channelID=" + channelID +
				", channel='" + channel + '\'' +
				", channelInfo='" + channelInfo + '\'' +
				'}';
	}
}
