/*
 * Fluent builder for one JSON POST. newPost takes the URL key, addJsonParam and addJsonParams
 * gather body fields, success, failed and complete register listeners, and post or
 * postWidthOutAuth sends the body through HttpProxy. The response handler reads the listener
 * fields when the reply arrives, so they should be set before sending. It finds a success or
 * failure outcome from the response's result field and then always calls complete.
 */
package com.tencent.tga.common.http;

import android.text.TextUtils;

import com.tencent.tga.common.Configs;
import com.tencent.tme.log.TMELog;

import java.util.Iterator;

import org.json.JSONObject;

public class HttpBuilder {

	public static final String TAG = "[TMEHttpProxy]:HttpChain";

	private final String httpKey;

	private HttpBuilder(String httpKey) {
		this.httpKey = httpKey;
	}

	private final JSONObject params = new JSONObject();

	private SuccessListener successListener;
	private FailedListener failedListener;
	private CompleteListener completeListener;
	
	public static HttpBuilder newPost(String httpKey) {
		return new HttpBuilder(httpKey);
	}

	public HttpBuilder addJsonParams(JSONObject jsonObject){
		if(jsonObject == null){
			return this;
		}
		Iterator<String> keys = jsonObject.keys();
		// An empty object leaves the body unchanged and skips the try block.
		if(!keys.hasNext()){
			return this;
		}
		try{
			while(keys.hasNext()){
				String key = keys.next();
				addJsonParam(key,jsonObject.opt(key));
			}
		}catch (Throwable tb){
			TMELog.e(TAG,"params exception", tb);
		}

		return this;
	}
	/**
	 * 添加单个参数
	 * @param key 参数名
	 * @param value 参数值
	 */
	public HttpBuilder addJsonParam(String key, Object value) {
		try {
			// putOpt ignores a null key or null value instead of failing, so such pairs are
			// silently dropped.
			params.putOpt(key, value);
		} catch (Throwable exp) {
			TMELog.e(TAG, "param exception", exp);
		}
		return this;
	}

	public void post() {
        // With an empty key nothing is sent and no listener ever runs.
        if (TextUtils.isEmpty(httpKey)) return;
        HttpProxy.postJson(httpKey, params, responseBody());
    }

	public void postWidthOutAuth(){
		if (TextUtils.isEmpty(httpKey)) return;
		HttpProxy.postJsonWithoutAuth(httpKey,params,responseBody());
	}

	private HttpProxy.HttpProxyCallback responseBody(){
		return (code, msg, responseJson) -> {
			if (Configs.isWhite || Configs.isDebug) {
				TMELog.i(TAG, String.format("httpKey == %s\nparams == %s\ncode == %s\nmsg == %s\nresponseJson == %s", httpKey, params, code, msg, responseJson));
			}
			try {
				int result = code;
				if (responseJson != null) {
					// result comes from the body's result field and falls back to the transport
					// code; e.g. {"result":0} is a success, {"result":5,"msg":"x"} calls
					// failed(5,"x"), and a body without result and code 200 is treated as failure
					// 200.
					result = responseJson.optInt("result", code);
					if (result != 0) {
						msg = responseJson.optString("msg");
					}
				}

				if (responseJson == null) {
					responseJson = new JSONObject();
				}

				if (result == 0 && successListener != null) {
					successListener.success(responseJson);
				} else if (result != 0 && failedListener != null) {
					failedListener.failed(result, msg);
				}

				if (completeListener != null) {
					completeListener.complete(code, result, msg, responseJson);
				}
			} catch (Throwable tr) {
				TMELog.e(TAG, "responseBody exception", tr);
			}

		};
	}

    public HttpBuilder success(SuccessListener listener) {
        successListener = listener;
        return this;
    }

    public HttpBuilder failed(FailedListener listener) {
        failedListener = listener;
        return this;
    }

    public HttpBuilder complete(CompleteListener listener) {
        completeListener = listener;
        return this;
    }

}
