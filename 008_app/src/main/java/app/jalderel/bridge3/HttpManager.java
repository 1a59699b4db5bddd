/*
 * Builds and sends authenticated POST requests to game API endpoints. request picks a host from
 * the environment type in BaseInfo. It sends through requestWithSign when the native bridge
 * reports a login, and through requestWithToken otherwise. Both methods turn native requestParams
 * data into a query, add a version through buildUrl, hash the URL, body and httpKey with sha256 in
 * buildToken, and post through postRequest. buildUrl caches the parsed config file in
 * BaseInfo.fallbackInfo after the first successful read. Both request methods catch exceptions and
 * print them, so a failure before postRequest means the callback is never called.
 */
package app.jalderel.bridge3;

import app.bridge2.Environment2;
import app.bridge2.Environment3;
import app.bridge2.LogLevel;
import app.bridge2.NativeBridge2;
import app.core.util.LazyUtil;
import app.jalderel.base.BaseInfo;
import app.jalderel.base.TicketsInfoHolder;
import com.tencent.kuikly.core.manager.PagerManager;
import com.tencent.kuikly.core.module.CodecModule;
import com.tencent.kuikly.core.module.NetworkModule;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import com.tencent.kuikly.core.nvi.serialization.json.JsonException;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/* HTTP请求管理器 */
public final class HttpManager {
    /**
     * One shared instance. It has no fields, so all state lives in BaseInfo, TicketsInfo and
     * native data.
     */
    public static final HttpManager instance = new HttpManager();

    /* 根据当前的环境，获取主机HOST */
    public final String getHost(int environment) {
        // Only the FORMAL value picks the production host. Every other value, unknown ones
        // included, picks the test host, and both hosts start with the game ID.
        String gId = BaseInfo.companion.getInstance().getGameId();
        if (environment == Environment2.FORMAL.value) {
            return gId + "-api.gameservice.example";
        } else {
            return gId + "-api-test.gameservice.example";
        }
    }

    /* http请求 */
    public final void request(String api, JSONObject param, Function3<? super JSONObject, ? super Boolean, ? super String, Unit> responseCallback) {
        // The null checks run in order: api, then param, then responseCallback. The first null one
        // throws through checkNotNullParameter.
        if (api == null) {
            Intrinsics.checkNotNullParameter(null, "api");
            throw null;
        }
        else if (param == null) {
            Intrinsics.checkNotNullParameter(null, "param");
            throw null;
        }
        else if (responseCallback != null) {
            /* 环境区分：正式环境、测试环境 */
            int env = BaseInfo.companion.getInstance().getHostType();
            /* 游戏ID */
            String gID = BaseInfo.companion.getInstance().getGameId();
            String host = getHost(env);
            // The signed path has a /v2 prefix. For example, api "list" with game ID g becomes
            // /v2/app/g/list, while the token path is /app/g/list.
            if (NativeBridge2.INSTANCE.isLoggedIn()) {
                /* http请求（sign校验方式） */
                requestWithSign(host, "/v2/app/" + gID + "/" + api, param, responseCallback);
            } else {
                /* http请求（token校验方式） */
                requestWithToken(host, "/app/" + gID + "/" + api, param, responseCallback);
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "responseCallback");
            throw null;
        }
    }

    /**
     * Token flow: the URL is URL-decoded, and the token is sha256 of the decoded URL, the post
     * body and httpKey, added as &token=. requestParams are posted unchanged, and the caller's
     * callback goes straight to postRequest.
     */
    public final void requestWithToken(String host,
                                       String path,
                                       JSONObject requestParams,
                                       Function3<? super JSONObject, ? super Boolean, ? super String, Unit> responseCallback) {
        /* 注入参数 */
        String data = NativeBridge2.INSTANCE.getNativeData("requestParams");
        // new JSONObject(data) can throw on malformed native data. The catch below prints the
        // error, and nothing is posted.
        try {
            String query = LazyUtil.toQueryString(new JSONObject(data));
            String url = buildUrl(query, path);
            CodecModule codecModule = NativeBridge2.INSTANCE.getCodecModule();
            if (url != null) {
                // The decoded form is both hashed and placed in the URL, so the token covers
                // exactly the text that is sent.
                String decodedUrl = codecModule.callNative(false, "urlDecode", url, null, true).toString();
                String jsonToStringAsPostBody = NativeBridge2.INSTANCE.jsonToPostBody(requestParams.toString());
                String fullUrl = System.getProperty("game.server", "https://" + host) + decodedUrl + "&token=" + buildToken(decodedUrl, jsonToStringAsPostBody);
                // The URL that is posted and logged is whatever processRequestUrl returns for
                // fullUrl.
                String requestUrlSpecialProcess = NativeBridge2.INSTANCE.processRequestUrl(fullUrl);
                // The post is issued before the debug log is built, so a logging failure cannot
                // stop the request.
                postRequest(requestUrlSpecialProcess, requestParams, responseCallback);
                StringBuilder sb = new StringBuilder();
                sb.append(requestUrlSpecialProcess);
                sb.append("----------");
                sb.append(jsonToStringAsPostBody);
                String content = sb.toString();
                if (content != null) {
                    NativeBridge2.INSTANCE.log("JalderelHttpManager", LogLevel.DEBUG, content);
                } else {
                    Intrinsics.checkNotNullParameter(null, "content");
                    throw null;
                }
            } else {
                Intrinsics.checkNotNullParameter(null, "string");
                throw null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sign flow: the URL is not URL-decoded. The body is a copy of requestParams with tmes_stoken
     * added from TicketsInfoHolder, the hash goes into &sign=, and the callback is wrapped in
     * Environment3 before posting.
     */
    public final void requestWithSign(String host,
                                      String path,
                                      JSONObject requestParams,
                                      Function3<? super JSONObject, ? super Boolean, ? super String, Unit> responseCallback) {
        /* 注入参数 */
        String data = NativeBridge2.INSTANCE.getNativeData("requestParams");
        try {
            String query = LazyUtil.toQueryString(new JSONObject(data));
            String url = buildUrl(query, path);
            // Copying through toString and a reparse keeps the ticket field out of the caller's
            // requestParams, which the log line below relies on.
            JSONObject signedParams = new JSONObject(requestParams.toString());
            signedParams.put("tmes_stoken", (Object) TicketsInfoHolder.companion.getInstance().getTicketsInfo().optString("tmesStoken"));
            String jsonToStringAsPostBody = NativeBridge2.INSTANCE.jsonToPostBody(signedParams.toString());
            Environment3 dataCallback = new Environment3(responseCallback);
            // The sign is computed over the undecoded url and over a body that includes
            // tmes_stoken, so the hash covers the ticket value.
            String fullUrl = System.getProperty("game.server", "https://" + host) + url + "&sign=" + buildToken(url, jsonToStringAsPostBody);
            // signedParams is what gets posted, not the original requestParams.
            postRequest(fullUrl, signedParams, dataCallback);
            StringBuilder sb = new StringBuilder();
            sb.append(fullUrl);
            sb.append("----------");
            /* 日志中不输出含票据的请求体 */
            sb.append(requestParams);
            String content = sb.toString();
            if (content != null) {
                NativeBridge2.INSTANCE.log("JalderelHttpManager", LogLevel.DEBUG, content);
                return;
            }
            Intrinsics.checkNotNullParameter(null, "content");
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up KRNetworkModule on the current pager at each call, so the request is tied to
     * whichever page is active. The two headers are written straight into the values map of the
     * JSON object.
     */
    public final void postRequest(String url,
                                  JSONObject parameter,
                                  Function3<? super JSONObject, ? super Boolean, ? super String, Unit> responseCallback) {
        JSONObject headers = new JSONObject();
        headers.values.put("Content-Type", "application/json");
        headers.values.put("Accept", "application/json");
        ((NetworkModule) PagerManager.getPager(PagerManager.getCurrentPagerId()).getModule("KRNetworkModule")).request(url, true, parameter, headers, null, 10, responseCallback);
    }

    /**
     * The token is sha256 of encodeString, jsonParams and httpKey joined with no separators. For
     * example, "/app/g/x?a=1&jalderel_version=V" plus "{}" plus the key.
     */
    public final String buildToken(String encodeString, String jsonParams) {
        StringBuilder sb = new StringBuilder();
        sb.append(encodeString);
        sb.append(jsonParams);
        String httpKey = BaseInfo.companion.getInstance().getBaseInfo().optString("httpKey");
        sb.append(httpKey);
        String content = sb.toString();
        // sb.toString never returns null, so the sha256 branch is always the one taken.
        if (content != null) {
            /* 日志中不输出密钥 */
            NativeBridge2.INSTANCE.log("JalderelHttpManager", LogLevel.DEBUG, "buildToken=" + encodeString);
            return NativeBridge2.INSTANCE.sha256(content);
        }
        Intrinsics.checkNotNullParameter(null, "content");
        throw null;
    }

    /**
     * Builds path?query&jalderel_version=ProductVersion. The config comes from
     * BaseInfo.fallbackInfo, or from reading common/Config.json through reportAndThrow when that
     * field is null. Blank or unparsable text leaves the config null and caches nothing, so the
     * next call reads the file again.
     */
    public final String buildUrl(String query, String path) {
        String url;
        BaseInfo baseInfo = BaseInfo.companion.getInstance();
        JSONObject jalderelConfig = baseInfo.fallbackInfo;
        if (jalderelConfig == null) {
            /* 首次使用时读取并缓存Kuikly配置，读取或解析失败时按无配置处理 */
            String configText = NativeBridge2.INSTANCE.reportAndThrow("common/Config.json");
            if (!StringsKt.isBlank(configText)) {
                try {
                    /* 构造函数未声明该异常，让编译器允许捕获解析异常 */
                    if (false) {
                        throw (JsonException) null;
                    }
                    // The cache is written only after the parse succeeds.
                    jalderelConfig = new JSONObject(configText);
                    baseInfo.fallbackInfo = jalderelConfig;
                    String configLog = "getConfig:" + jalderelConfig.toString();
                    if (configLog == null) {
                        Intrinsics.checkNotNullParameter(null, "content");
                        throw null;
                    }
                    NativeBridge2.INSTANCE.log("BaseInfo", LogLevel.DEBUG, configLog);
                } catch (JsonException e) {
                    jalderelConfig = null;
                }
            }
        }

        // For example, path /app/g/api, query x=1 and ProductVersion V give
        // /app/g/api?x=1&jalderel_version=V.
        if (jalderelConfig != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(path);
            sb.append("?");
            sb.append(query);
            sb.append("&jalderel_version=");
            String baseUrl = sb.toString();
            String content = jalderelConfig.toString();
            if (content != null) {
                // The whole config object is logged at INFO each time a URL is built.
                NativeBridge2.INSTANCE.log("JalderelHttpManager", LogLevel.INFO, content);
                String version = jalderelConfig.optString("ProductVersion");
                StringBuilder withVersion = new StringBuilder();
                withVersion.append(baseUrl);
                withVersion.append(version);
                url = withVersion.toString();
            } else {
                Intrinsics.checkNotNullParameter(null, "content");
                throw null;
            }
        } else {
            // Without config jalderel_version stays empty, for example
            // /app/g/api?x=1&jalderel_version=.
            StringBuilder sb = new StringBuilder();
            sb.append(path);
            sb.append("?");
            sb.append(query);
            sb.append("&jalderel_version=");
            url = sb.toString();
        }
        return url;

    }
}
