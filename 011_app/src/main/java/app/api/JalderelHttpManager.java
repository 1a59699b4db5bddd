/*
 * Builds and sends authenticated JSON POST requests to the game API gateway. sendRequest picks the
 * host from the cached hostType and, depending on whether the native side reports a login, routes
 * to sendSignedRequest or sendTokenRequest. Both paths turn the native requestParams into a query
 * string through buildUrl, derive a token from the URL, body and a cached key in buildToken,
 * append it to the URL, and hand the request to postJson. The signed path also injects a ticket
 * into the body and wraps the callback.
 */
package app.api;

import app.base.bridge.BaseInfo;
import app.base.bridge.TicketsInfo;
import app.core.util.LazyUtil;

import com.tencent.kuikly.core.manager.PagerManager;
import com.tencent.kuikly.core.module.NetworkModule;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import com.tencent.kuikly.core.nvi.serialization.json.JsonException;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Kuikly网络管理器
 */
public final class JalderelHttpManager {
    public static final JalderelHttpManager INSTANCE = new JalderelHttpManager();

    /**
     * 获取主机地址
     */
    public final String getHost(int hostType) {
        String gameId = BaseInfo.companion.getInstance().getGameId();
        // Only a hostType equal to FORMAL's code 0 selects the production gateway. DEV through
        // PRE, and any unknown value, fall to the test gateway, and both are prefixed by the game
        // id.
        if (hostType == Environment2.FORMAL.getCode())
            return gameId + "-api.gateway.example";
        else
            return gameId + "-api-test.gateway.example";
    }

    /**
     * 标准POST请求
     */
    public final void postJson(String url, JSONObject body, Function3<? super JSONObject, ? super Boolean, ? super String, Unit> callback) {
        // Every request carries JSON content and accept headers. The network module is fetched
        // from whichever pager is current, so this must run while a pager is active.
        JSONObject headers = new JSONObject();
        headers.values.put("Content-Type", "application/json");
        headers.values.put("Accept", "application/json");

        ((NetworkModule) PagerManager.getPager(PagerManager.getCurrentPagerId()).getModule("KRNetworkModule")).request(url, true, body, headers, null, 10, callback);
    }

    /**
     * 发送Token请求
     */
    public final void sendTokenRequest(String host, String path, JSONObject param, Function3<? super JSONObject, ? super Boolean, ? super String, Unit> callback) {
        // If parsing requestParams or any step before postJson throws, the stack trace is printed
        // and no request is sent, so the callback is never called.
        String requestParams = NativeBridge2.INSTANCE.getNativeData("requestParams");
        try {
            JSONObject paramsJson = new JSONObject(requestParams);
            String queryString = LazyUtil.toQueryString(paramsJson);
            String url = buildUrl(queryString, path);

            // URL解码
            String decodedUrl = NativeBridge2.INSTANCE.getCodecModule().callNative(false, "urlDecode", url, null, true).toString();
            String postBody = NativeBridge2.INSTANCE.jsonToPostBody(param.toString());
            String token = buildToken(decodedUrl, postBody);

            // When the game.server system property is set, it replaces the https host prefix; the
            // token is appended last as a query parameter.
            String fullUrl = System.getProperty("game.server", "https://" + host) + decodedUrl + "&token=" + token;
            String finalUrl = NativeBridge2.INSTANCE.processRequestUrl(fullUrl);

            postJson(finalUrl, param, callback);

            String logContent = finalUrl + "----------" + postBody;
            NativeBridge2.INSTANCE.log("JalderelHttpManager", LogLevel.DEBUG, logContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送签名请求
     */
    public final void sendSignedRequest(String host, String path, JSONObject param, Function3<? super JSONObject, ? super Boolean, ? super String, Unit> callback) {
        String requestParams = NativeBridge2.INSTANCE.getNativeData("requestParams");
        try {
            JSONObject paramsJson = new JSONObject(requestParams);
            String queryString = LazyUtil.toQueryString(paramsJson);
            String url = buildUrl(queryString, path);

            // The body is re-parsed from its string form, so the ticket is added to a new object
            // rather than to the caller's param.
            JSONObject updatedParam = new JSONObject(param.toString());
            TicketsInfo ticketsInfo = TicketsInfo.Companion.getInstance();
            updatedParam.put("tmes_stoken", (Object) ticketsInfo.getTicketsInfo().optString("tmesStoken"));

            String postBody = NativeBridge2.INSTANCE.jsonToPostBody(updatedParam.toString());
            // The sign covers the body including tmes_stoken, so the ticket has to be added before
            // hashing.
            String token = buildToken(url, postBody);

            String finalUrl = System.getProperty("game.server", "https://" + host) + url + "&sign=" + token;
            ResponseCallbackWrapper wrapper = new ResponseCallbackWrapper(callback);

            postJson(finalUrl, updatedParam, wrapper);

            NativeBridge2.INSTANCE.log("JalderelHttpManager", LogLevel.DEBUG, finalUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 构建Token
     */
    public final String buildToken(String url, String postBody) {
        // Concatenates url, postBody and the cached httpKey with no separators and passes the
        // result to NativeBridge2.hash. Changing the order of the parts or the form of the URL
        // changes the token.
        BaseInfo baseInfo = BaseInfo.companion.getInstance();
        JSONObject cachedInfo = baseInfo.getCachedInfo();
        String rawData = url + postBody + cachedInfo.optString("httpKey");

        // 日志中不输出 httpKey
        String logContent = "buildToken=" + url;
        NativeBridge2.INSTANCE.log("JalderelHttpManager", LogLevel.DEBUG, logContent);

        return NativeBridge2.INSTANCE.hash(rawData);
    }

    /**
     * 构建URL
     */
    public final String buildUrl(String queryString, String path) {
        BaseInfo baseInfo = BaseInfo.companion.getInstance();
        // The product version comes from BaseInfo.fallbackInfo, which is loaded once from the
        // bundled common/Config.json. A blank file or a parse error leaves it null, so the asset
        // is read again on the next call.
        JSONObject config = baseInfo.fallbackInfo;
        if (config == null) {
            String configJson = NativeBridge2.INSTANCE.getAssetFileContent("common/Config.json");
            if (!StringsKt.isBlank(configJson)) {
                try {
                    config = new JSONObject(configJson);
                    baseInfo.fallbackInfo = config;
                    String logContent = "getConfig:" + config.toString();
                    NativeBridge2.INSTANCE.log("BaseInfo", LogLevel.DEBUG, logContent);
                } catch (JsonException e) {
                    config = null;
                }
            } else {
                config = null;
            }
        }

        // jalderel_version is always present; it stays empty when no config is available. Example:
        // path /app/g/x and query a=1 give /app/g/x?a=1&jalderel_version=.
        String baseUrl = path + "?" + queryString + "&jalderel_version=";
        if (config != null) {
            String logContent = config.toString();
            NativeBridge2.INSTANCE.log("JalderelHttpManager", LogLevel.INFO, logContent);
            String version = config.optString("ProductVersion");
            baseUrl += version;
        }

        return baseUrl;
    }

    /**
     * 发送基础请求
     * @param api 接口名
     * @param param 请求参数
     * @param responseCallback 回调
     */
    public final void sendRequest(String api, JSONObject param, Function3<? super JSONObject, ? super Boolean, ? super String, Unit> responseCallback) {
        // Null arguments throw at once, before any host lookup or native call; the returns after
        // each throw are never reached.
        if (api == null) {
            Intrinsics.throwNpe("api");
            return;
        }

        if (param == null) {
            Intrinsics.throwNpe("param");
            return;
        }

        if (responseCallback == null) {
            Intrinsics.throwNpe("responseCallback");
            return;
        }

        BaseInfo baseInfo = BaseInfo.companion.getInstance();
        int hostType = baseInfo.getCachedInfo().optInt("hostType");
        String gameId = BaseInfo.companion.getInstance().getGameId();
        String host = getHost(hostType);

        // A logged-in user goes to the /v2 path with a signed request; otherwise the /app path is
        // used with a token. For game id g and api x, that is /v2/app/g/x versus /app/g/x.
        if (NativeBridge2.INSTANCE.isLoggedIn()) {
            String path = "/v2/app/" + gameId + "/" + api;
            sendSignedRequest(host, path, param, responseCallback);
        } else {
            String path = "/app/" + gameId + "/" + api;
            sendTokenRequest(host, path, param, responseCallback);
        }
    }
}
