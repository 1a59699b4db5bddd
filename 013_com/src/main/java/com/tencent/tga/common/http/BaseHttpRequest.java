/*
 * Turns the byte-level request and response hooks of AbsTMESHttpProxy into JSON for subclasses.
 * When sending, the subclass's body is parsed as a JSON object, tmes_stoken is added, and the
 * object is serialized again. When receiving, every top-level field except data is copied into the
 * data object, and the subclass gets both the root and the merged data. getParameter builds the
 * encoded common query string, signs it with SHA-256 and increments Configs.httpSeq. postReq wraps
 * the caller's callback and drops the failure message.
 */
package com.tencent.tga.common.http;

import android.content.Context;

import com.tencent.tga.common.Configs;
import com.tencent.tme.biz.network.https.AbsTMESHttpProxy;
import com.tencent.tme.https.configs.SHA256Util;
import com.tencent.tme.log.TMELog;
import com.tencent.tmes.livesdk.service.ServerEnvironmentConfig;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求
 *
 */
@Deprecated
public abstract class BaseHttpRequest<Param> extends AbsTMESHttpProxy<Param> {

    /**
     * 生成参数
     *
     * @return 请求体
     */
    protected abstract byte[] convertParamToPbReqBuf(Param reqParam);

    /**
     * 解析参数
     *
     * @param responseJson 响应根节点
     * @param data 合并了根节点字段的data节点
     * @param reqParam 请求参数
     */
    protected abstract void parsePbRspBuf(@NotNull JSONObject responseJson, @NotNull JSONObject data, Param reqParam);

    /**
     * 请求
     *
     * @param context 上下文
     * @param callback 结果回调
     * @param param 请求参数
     */
    public void postReq(Context context, Callback callback, Param param) {

        // A null callback makes this fire-and-forget; the failure text from the proxy is not
        // passed on.
        postRequest(context, new AbsTMESHttpProxy.Callback() {
            @Override
            public void onSuc(int id) {
                if (null != callback) {
                    callback.onSuc(id);
                }
            }

            @Override
            public void onFail(String data, int id) {
                if (null != callback) {
                    callback.onFail(id);
                }
            }

        }, param);
    }

    /**
     * A null body from the subclass becomes just {"tmes_stoken":...}. A body that is not a JSON
     * object, such as an array or plain text, is sent unchanged and without the token.
     */
    @Override
    protected final byte[] convertParamToPbReqBuf(Param reqParam, boolean needCrypto) {
        byte[] reqBuf = convertParamToPbReqBuf(reqParam);
        JSONObject root;
        if (null != reqBuf) {
            try {
                root = new JSONObject(new String(reqBuf));
            } catch (JSONException exp) {
                return reqBuf;
            }
        } else {
            root = new JSONObject();
        }

        try {
            root.put("tmes_stoken", Configs.tmesStoken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root.toString().getBytes();
    }

    @Override
    protected final void parsePbRspBuf(byte[] rspBuf, Param reqParam) {
        JSONObject root;
        JSONObject data;
        if (null != rspBuf) {
            try {
                String jsonData = new String(rspBuf);
                root = new JSONObject(jsonData);
                // e.g. {"result":0,"msg":"ok","data":{"a":1}} gives data
                // {"a":1,"result":0,"msg":"ok"}. A root key overwrites a data key of the same
                // name, and a non-object data value is replaced by an empty object.
                data = root.optJSONObject("data");
                if (null == data) {
                    data = new JSONObject();
                }
                Iterator<String> it = root.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    if (!"data".equals(key)) {
                        data.put(key, root.get(key));
                    }
                }
            } catch (JSONException e) {
                // On a parse failure or a null body, the subclass gets one empty object as both
                // root and data, so the three-argument parsePbRspBuf is called exactly once on
                // every path.
                e.printStackTrace();
                TMELog.e("BaseHttpRequest", "exception on parsePbRspBuf()", e);
                root = new JSONObject();
                data = root;
            }
        } else {
            root = new JSONObject();
            data = root;
        }
        parsePbRspBuf(root, data, reqParam);
    }

    public interface Callback {
        void onSuc(int id);

        void onFail(int id);
    }

    /**
     * The query string is built before the counter is incremented, so with httpSeq 5 it carries
     * seq=5 and the next call uses 6. The sign is computed over the already-encoded params.
     */
    public String getParameter(String url, boolean hasHost) {
        String params = HttpUrlUtil.getHttpParamsEncode(HttpUrlUtil.getParamsArray());
        String token = getToken(url, params, hasHost);
        params += "&sign=" + token;
        Configs.httpSeq++;
        return params;
    }

    /**
     * Returns the unsigned JSON form of the parameters, and still advances httpSeq.
     */
    public static String getParameterToJson() {
        String params = HttpUrlUtil.getParameterToJalderel();
        Configs.httpSeq++;
        return params;
    }

    public String getParameter(String url) {
        return getParameter(url, true);
    }

    /**
     * Hashes the URL, then the params, then the request body (empty text when reqBody is null),
     * then Configs.httpkey. hasHost false means url is already complete and gets no HTTP_PATH
     * prefix.
     */
    private String getToken(String url, String params, boolean hasHost) {
        String httpUrl;
        if (hasHost) {
            httpUrl = ServerEnvironmentConfig.HTTP_PATH + url;
        } else {
            httpUrl = url;
        }
        String ori = httpUrl + params + (null == reqBody ? "" : new String(reqBody)) + Configs.httpkey;
        String token = SHA256Util.getSHA256(ori);
        TMELog.d("bhr--", "getToken token:" + token);
        return token;
    }
}
