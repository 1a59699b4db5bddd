/*
 * Builds and sends hashed JSON requests to the game gateway. request picks the host from the
 * baseInfo hostType and branches on login state. Logged-in calls go through requestWithSign under
 * /v2/app/<gameId>/<api>, and the rest go through requestWithToken under /app/<gameId>/<api>. Both
 * paths turn the native "requestParams" JSON into a query via buildUrl, hash path plus post body
 * plus httpKey in buildToken, append the hash as sign or token, and hand the URL to sendRequest.
 */
package app.jalderel.report;

import app.core.util.LazyUtil;
import com.tencent.kuikly.core.manager.PagerManager;
import com.tencent.kuikly.core.module.CodecModule;
import com.tencent.kuikly.core.module.NetworkModule;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import app.jalderel.bridge2.BaseInfoManager;
import app.jalderel.bridge2.TicketsInfoHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class JalderelHttpManager {

    public static final JalderelHttpManager INSTANCE = new JalderelHttpManager();

    /**
     * 根据环境类型返回当前游戏的接口域名
     */
    public final String getHost(int env) {
        String gameName = BaseInfoManager.Companion.getInstance().getGameId();
        // For example, game id g1 with hostType 0 gives g1-op.gateway.example, and any other
        // value, including an unknown code, gives g1-op-test.gateway.example.
        return env == Environment2.FORMAL.code ? gameName + "-op.gateway.example" : gameName + "-op-test.gateway.example";
    }

    /**
     * 核心请求方法
     */
    public final void sendRequest(String url, JSONObject params, Function3<? super JSONObject, ? super Boolean, ? super String, Unit> callback) {
        JSONObject headers = new JSONObject();
        headers.values.put("Content-Type", "application/json");
        headers.values.put("Accept", "application/json");

        NetworkModule
            networkModule = (NetworkModule) PagerManager.getPager(PagerManager.getCurrentPagerId()).getModule("KRNetworkModule");
        networkModule.request(url, true, params, headers, null, 10, callback);
    }

    /**
     * 发送带 Token 的请求
     */
    public final void requestWithToken(String host, String partUrl, JSONObject params, Function3<? super JSONObject, ? super Boolean, ? super String, Unit> callback) {
        String requestParams = NativeBridge2.INSTANCE.getNativeData("requestParams");
        // An exception thrown before sendRequest, such as one from parsing requestParams, is only
        // printed, so the callback is not called.
        try {
            JSONObject qsParams = new JSONObject(requestParams);
            // The query is built from the native "requestParams" plus jalderel_version.
            String part = buildUrl(LazyUtil.toQueryString(qsParams), partUrl);

            CodecModule codec = NativeBridge2.INSTANCE.getCodecModule();
            // The token is computed over the URL-decoded path, and that same decoded path goes
            // into the final URL.
            String decodedPart = codec.callNative(false, "urlDecode", part, null, true).toString();
            String postBody = NativeBridge2.INSTANCE.jsonToPostBody(params.toString());

            String query = System.getProperty("game.server", "https://" + host) + decodedPart + "&token=" + this.buildToken(decodedPart, postBody);
            String url = NativeBridge2.INSTANCE.processRequestUrl(query);
            // The original params are sent, and the callback is passed on without
            // ResponseCallbackWrapper.
            sendRequest(url, params, callback);

            String logContent = url + "----------" + postBody;
            if (logContent != null) {
                NativeBridge2.INSTANCE.log("JalderelHttpManager", LogLevel.DEBUG, logContent);
            } else {
                Intrinsics.checkNotNullParameter(null, "content");
                throw null;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 发送带签名的请求，请求体中附带 tmes_stoken
     */
    public final void requestWithSign(String host, String partUrl, JSONObject params, Function3<? super JSONObject, ? super Boolean, ? super String, Unit> callback) {
        String requestParams = NativeBridge2.INSTANCE.getNativeData("requestParams");
        try {
            JSONObject qsParams = new JSONObject(requestParams);
            String part = buildUrl(LazyUtil.toQueryString(qsParams), partUrl);

            // Params are copied through their string form, so adding tmes_stoken leaves the
            // caller's object unchanged.
            JSONObject call = new JSONObject(params.toString());

            String tmesStoken = TicketsInfoHolder.companion.getInstance().getTicketsInfo().optString("tmesStoken");
            // tmes_stoken is added before postBody is built, so it is covered by the sign hash.
            call.put("tmes_stoken", (Object) tmesStoken);
            String postBody = NativeBridge2.INSTANCE.jsonToPostBody(call.toString());
            // Unlike requestWithToken, the path is hashed and sent without URL decoding, and the
            // hash is appended as sign.
            String url = System.getProperty("game.server", "https://" + host) + part + "&sign=" + this.buildToken(part, postBody);

            // On success the wrapper merges the top-level response fields into data before the
            // caller's callback runs.
            sendRequest(url, call, new ResponseCallbackWrapper(callback));

            String logContent = url;

            if (logContent != null) {
                NativeBridge2.INSTANCE.log("JalderelHttpManager", LogLevel.DEBUG, logContent);
            } else {
                Intrinsics.checkNotNullParameter(null, "content");
                throw null;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 构建认证 Token / 签名
     */
    public final String buildToken(String partUrl, String postBody) {
        String httpKey = BaseInfoManager.Companion.getInstance().getBaseInfo().optString("httpKey");
        // Changing the concatenation order of path, body and httpKey changes every token and sign
        // value.
        String content = partUrl + postBody + httpKey;

        // httpKey 不写入日志
        String msg = "buildToken=" + partUrl;
        if (msg != null) {
            NativeBridge2.INSTANCE.log("JalderelHttpManager", LogLevel.DEBUG, msg);
        } else {
            Intrinsics.checkNotNullParameter(null, "content");
            throw null;
        }

        return NativeBridge2.INSTANCE.hashContent(content);
    }

    /**
     * 构建请求路径，附带查询参数和 jalderel 版本号
     */
    public final String buildUrl(String query, String partUrl) {
        JSONObject configParams = BaseInfoManager.Companion.getInstance().getConfig();

        // When config is null the URL still ends in "&jalderel_version=" with an empty value.
        String version = "";
        if (configParams != null) {
            String config = configParams.toString();
            if (config != null) {
                NativeBridge2.INSTANCE.log("JalderelHttpManager", LogLevel.INFO, config);
                // ProductVersion becomes the jalderel_version value; the whole config is logged at
                // INFO level first.
                version = configParams.optString("ProductVersion");
            } else {
                Intrinsics.checkNotNullParameter(null, "content");
                throw null;
            }
        }

        // For example, "/app/g/x" with query "a=1" and version "1.2" gives
        // "/app/g/x?a=1&jalderel_version=1.2".
        return partUrl + "?" + query + "&jalderel_version=" + version;
    }

    public final void request(String api, JSONObject params, Function3<? super JSONObject, ? super Boolean, ? super String, Unit> callback) {
        // Each null argument fails fast with a null-parameter error before any native data is
        // read.
        if (api == null) {
            Intrinsics.checkNotNullParameter(null, "api");
            throw null;
        }
        if (params == null) {
            Intrinsics.checkNotNullParameter(null, "param");
            throw null;
        }
        if (callback == null) {
            Intrinsics.checkNotNullParameter(null, "responseCallback");
            throw null;
        }
        int env = BaseInfoManager.Companion.getInstance().getBaseInfo().optInt("hostType");
        String gameId = BaseInfoManager.Companion.getInstance().getGameId();
        String host = this.getHost(env);

        // Login state chooses both the path prefix and the hashing variant.
        if (NativeBridge2.INSTANCE.isLoggedIn()) {
            String partUrl = "/v2/app/" + gameId + "/" + api;
            this.requestWithSign(host, partUrl, params, callback);
        } else {
            String partUrl = "/app/" + gameId + "/" + api;
            this.requestWithToken(host, partUrl, params, callback);
        }
    }
}
