/*
 * Builds the common client parameters from Configs, Globals and JalderelConfigInfo in three forms:
 * a query string, a JSON string and parameters added to a web URL. Values are read when each
 * method runs, so seq reflects the current Configs.httpSeq. getParamsArray must list values in the
 * same order as the placeholders in PARAM_FORT. getHttpParamsEncode URL-encodes each value before
 * formatting, and getHttpParams inserts them raw.
 */
package com.tencent.tga.common.http;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.tga.liveplugin.live.common.bean.Globals;
import com.tencent.tga.liveplugin.util.DateUtil;
import com.tencent.tme.biz.network.Configs;
import com.tencent.tmes.tkuikly.JalderelConfigInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUrlUtil {
	
	/**
	 * Has 17 %s placeholders filled in order from getParamsArray, and starts with ? so the result
	 * can be appended directly to a path.
	 */
	private static final String PARAM_FORT = "?client_type=%s&client_ver=%s&seq=%s&model=%s&os_ver=%s&openid=%s&sourceid=%s" +
			"&account_type=%s&area=%s&partition=%s&platid=%s&kuikly_ver=%s&req=%s&appid=%s&game_uid=%s&lang=%s&timezone=%s";
			
	public static Object[] getParamsArray(){
			Object[] params = new Object[]{Configs.clientType, Configs.clientVer, Configs.httpSeq, Configs.modleName, Configs.systemVersion,
					Configs.openid, com.tencent.tga.common.Configs.sourceId, Configs.accountType, Configs.area, Configs.partition, Globals.getGameBean().getPlatId(), JalderelConfigInfo.getInstance().getVersion(), "sdk", Configs.appid, Configs.gameUid, Configs.lang , DateUtil.getCurrentTimeZoneGMT()};
			return params;
	}
	
	public static String getHttpParams(Object[] params){
		String returnStr = "";
		if(params != null && params.length > 0){
			// Values go in unencoded, and a null value appears as the text null.
			returnStr = String.format(PARAM_FORT, params);
		}
		return returnStr;
	}
	public static String getHttpParamsEncode(Object[] params){
		String returnStr = "";
		if(params != null && params.length > 0){
			Object[] newParams = new Object[params.length];
			for (int i = 0; i < params.length; i++) {
				// A null value becomes the text null before encoding; e.g. model "Pixel 7" becomes
				// Pixel%207.
				newParams[i] = Uri.encode(String.valueOf(params[i]));
			}
			returnStr = String.format(PARAM_FORT, newParams);
		}
		return returnStr;
	}


//	   1.client_type:  客户端类型，0x1表示安卓，0x2表示IOS。
//	     2.model:  设备型号。（需要先encode）
//	     3.os_ver:  操作系统版本（需要先encode）
//	     4.account_type:  用户账号类型，1表示微信（待定）；2表示QQ（待定）；
//	     5.platid:    手机平台id：1表示苹果，0表示安卓。
//	     6.partition    大区id
//	     7.area    游戏大区id
//	     8.client_ver:  客户端版本号。
//	     9.appid:   游戏id,微信之前叫wx-****
//	     10.openid:   用户的唯一id，新加的字段。
//	     11. gameuid: 用户在游戏里面的id，新加的字段。
//	     12. jalderel_ver    kuikly版本
//	     13.req: 请求类型，跟之前一样；
//	     14.sourceid:统一来源定义
	public static String getParameterToJalderel() {
		JSONObject object = new JSONObject();
		try {
			object.put("client_type", Configs.clientType);
			object.put("client_ver", Configs.clientVer);
			object.put("seq", Configs.httpSeq);
			// Only model, os_ver and timezone are URL-encoded here, where URLEncoder turns a space
			// into +; e.g. GMT+08:00 becomes GMT%2B08%3A00.
			object.put("model", encode(Configs.modleName));
			object.put("os_ver", encode(Configs.systemVersion));
			object.put("openid", Configs.openid);
			object.put("sourceid", com.tencent.tga.common.Configs.sourceId);
			object.put("account_type", Configs.accountType);
			object.put("appid", Configs.appid);
			object.put("area", Configs.area);
			object.put("partition", Configs.partition);
			object.put("platid", Globals.getGameBean().getPlatId());
			object.put("jalderel_ver", JalderelConfigInfo.getInstance().getVersion());
			// The JSON form uses req jalderel and the key jalderel_ver, while the query string
			// uses req sdk and kuikly_ver.
			object.put("req",  "jalderel");
			object.put("game_uid", Configs.gameUid);
			object.put("lang", Configs.lang);
			object.put("timezone", encode(DateUtil.getCurrentTimeZoneGMT()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object.toString();
	}
	
	private static String encode(String str){
		if (TextUtils.isEmpty(str)) {
			return "";
		}
		try {
			str = URLEncoder.encode(str,"UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return str;
	}

	/**
	 * 根据上下文环境拼接WEB页面链接的基础参数
	 */
	public static String appendWebUrlBaseParameter(String url) {
		if (TextUtils.isEmpty(url)) {
			return "";
		}
		try {
			Uri uri = Uri.parse(url);
			// buildUpon keeps the URL's existing query, and appendQueryParameter encodes and adds
			// each value without replacing a parameter of the same name.
			Uri.Builder builder = uri.buildUpon();
			builder.appendQueryParameter("client_type", String.valueOf(Configs.clientType));
			builder.appendQueryParameter("appid", safeStr(Configs.appid));
			builder.appendQueryParameter("account_type", safeStr(Configs.accountType));
			builder.appendQueryParameter("area", safeStr(Configs.area));
			builder.appendQueryParameter("partition", safeStr(Configs.partition));
			builder.appendQueryParameter("openid", safeStr(Configs.openid));
			builder.appendQueryParameter("game_uid", safeStr(Configs.gameUid));
			builder.appendQueryParameter("client_ver", String.valueOf(Configs.clientVer));
			builder.appendQueryParameter("model", safeStr(Configs.modleName));
			builder.appendQueryParameter("os_ver", safeStr(Configs.systemVersion));
			builder.appendQueryParameter("lang", safeStr(Configs.lang));
			builder.appendQueryParameter("jalderel_ver", safeStr(JalderelConfigInfo.getInstance().getVersion()));
			builder.appendQueryParameter("timezone", safeStr(DateUtil.getCurrentTimeZoneGMT()));
			builder.appendQueryParameter("pf_key", safeStr(Globals.getMSDKTickets().pfkey));
			builder.appendQueryParameter("platid", safeStr(Globals.getGameBean().getPlatId()));
			builder.appendQueryParameter("sourceid", safeStr(com.tencent.tga.common.Configs.sourceId));
			return builder.build().toString();
		} catch (Exception exp) {
			exp.printStackTrace();
			return "";
		}
	}


	//避免出现null参数的传值
	public static String safeStr(String str) {
		// Maps both null and empty to an empty string.
		return TextUtils.isEmpty(str) ? "" : str;
	}
}
