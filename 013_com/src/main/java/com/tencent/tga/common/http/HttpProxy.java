/*
 * Sends a JSON body to a URL found by keyword and returns the response's merged data to a
 * callback. The static postJson methods wrap the body in a Param, create a new HttpProxy for each
 * request and call post. During the request, getUrl adds the signed parameters,
 * convertParamToPbReqBuf serializes requestBody, and parsePbRspBuf stores the data object in
 * responseJson. The success callback then reads responseJson, and on failure the transport code is
 * written into it as result.
 */
package com.tencent.tga.common.http;

import com.tencent.tga.liveplugin.util.HttpUtil;
import com.tencent.tme.biz.network.Configs;
import com.tencent.tme.biz.network.https.AbsTMESHttpProxy;
import com.tencent.tme.log.TMELog;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpProxy extends BaseHttpRequest<HttpProxy.Param> {

    public static final String KEY_RESULT = "result";
    private static final String TAG = "TMEHttpProxy";
    /**
     * 成功
     */
    public static final int SUCCESS = 200;
    /**
     * Starts as an empty object, so a failure before any response is parsed still passes a
     * non-null JSON object to the callback.
     */
    protected volatile JSONObject responseJson = new JSONObject();
    public Param param;

    @Override
    protected String getUrl(Param param) {
        // The one-argument getParameter signs with HTTP_PATH prefixed to the keyword.
        return HttpUtil.getHttpUrl(param.urlKeyWord) + getParameter(param.urlKeyWord);
    }

    @Override
    protected byte[] convertParamToPbReqBuf(Param reqParam) {
        // requestBody is serialized with toString, so a JSONObject is sent as its JSON text.
        if (reqParam.requestBody == null) return null;
        return reqParam.requestBody.toString().getBytes();
    }

    @Override
    protected void parsePbRspBuf(@NotNull JSONObject rootJson, @NotNull JSONObject data, Param reqParam) {
        responseJson = data;
    }

    public void post(HttpProxyCallback callback) {
        // Without Configs.context nothing is sent and the callback is never called.
        if (Configs.context == null) return;
        postRequest(Configs.context, new AbsTMESHttpProxy.Callback() {
            @Override
            public void onSuc(int code) {
                if (callback != null) {
                    callback.respond(code, "", responseJson);
                }
            }

            @Override
            public void onFail(String msg, int code) {
                try {
                    // This overwrites any server result with the transport code, so HttpBuilder's
                    // optInt("result", code) yields the transport code.
                    responseJson.put(KEY_RESULT, code);
                    if (callback != null) {
                        callback.respond(code, msg, responseJson);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, param);
    }

    public static void postJson(String urlKeyWord, JSONObject requestBody, HttpProxyCallback callback) {
        if (requestBody == null) {
            requestBody = new JSONObject();
        }
        Param param = new Param();
        param.urlKeyWord = urlKeyWord;
        param.requestBody = requestBody;

        postJson(urlKeyWord,param,callback);
    }

    public static void postJsonWithoutAuth(String urlKeyWord,JSONObject requestBody,HttpProxyCallback callback){
        if (requestBody == null) {
            requestBody = new JSONObject();
        }
        Param param = new Param();
        param.urlKeyWord = urlKeyWord;
        param.requestBody = requestBody;
        param.isNeedAuth = false;
        postJson(urlKeyWord,param, callback);
    }

    private static void postJson(String urlKeyWord, Param param, HttpProxyCallback callback) {
        HttpProxy httpProxy = new HttpProxy();
        httpProxy.param = param;
        // isNeedAuth is a base-class field and is copied from the Param before sending.
        httpProxy.isNeedAuth = param.isNeedAuth;
        httpProxy.post((code, msg, responseJson) -> {
            if (callback != null) {
                TMELog.d(TAG, String.format("[%s]rsp=%s", urlKeyWord, responseJson));
                callback.respond(code, msg, responseJson);
            }
        });
    }


    public interface HttpProxyCallback {
        void respond(int code, String msg, JSONObject responseJson);
    }

    public static class Param {
        public String urlKeyWord = "";
        public Object requestBody;
        public boolean isNeedAuth = true;//接口是否需要鉴权，默认接口都需要鉴权
    }


}
