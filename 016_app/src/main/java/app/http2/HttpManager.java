/*
 * Sends hashed POST requests to the game's match-center backend. postJson builds the API path and
 * picks sendSignedRequest or sendTokenRequest by NativeBridge2.isV2Enabled. Both build a query
 * from the native "requestParams" JSON, pass it through buildUrl, append a hash from buildToken
 * over path and body, and hand the URL to postJson2, which posts JSON through the current pager's
 * KRNetworkModule. The token flow URL-decodes before hashing and runs processUrl on the final URL.
 * The signed flow adds tmes_stoken to the body and wraps the callback in HttpClient. An exception
 * before postJson2 is printed and swallowed, so nothing is sent and the callback is not called.
 */
package app.http2;

import app.bridge.core.ContextHolder;
import app.bridge.core.ModuleRegistry;
import app.bridge.storage.BridgeModule;
import app.bridge.storage.NetworkModule;
import app.core.util2.CoreUtilsKt;
import app.json.JsonException;
import app.json.JsonObject;
import app.pager.PagerBase;
import app.state.BaseInfo;
import app.state.TicketsInfo;
import d.m;
import d.p.b.d_2;

public final class HttpManager {
    public static final HttpManager instance = new HttpManager();

    /**
     * Any host type other than the formal code gets the test host: gameId "g1" with type 2 gives
     * "g1-op-test.matchcenter.example".
     */
    public final String getHost(int hostType) {
        String gameId = BaseInfo.Companion.getInstance().getGameId();
        if (hostType == Environment2.FORMAL.getCode()) {
            StringBuilder sb = new StringBuilder();
            sb.append(gameId);
            sb.append("-op.matchcenter.example");
            return sb.toString();
        }
        StringBuilder testHost = new StringBuilder();
        testHost.append(gameId);
        testHost.append("-op-test.matchcenter.example");
        return testHost.toString();
    }

    public final void postJson2(String url, JsonObject body, d_2<? super JsonObject, ? super Boolean, ? super String, m> callback) {
        JsonObject headers = new JsonObject();
        headers.map.put("Content-Type", "application/json");
        headers.map.put("Accept", "application/json");
        // The network module is fetched from whichever pager is current when this runs, not cached
        // here.
        NetworkModule kRNetworkModule = (NetworkModule) ((PagerBase) ModuleRegistry.Companion.getPager(ContextHolder.Companion.getCurrentPagerId())).getModule("KRNetworkModule");
        kRNetworkModule.request(url, true, body, headers, null, 10, callback);
    }

    public final void sendTokenRequest(String host, String path, JsonObject params, d_2<? super JsonObject, ? super Boolean, ? super String, m> callback) {
        // requestParams must parse as a JSON object. A parse failure lands in the catch below and
        // nothing is sent.
        String nativeData = NativeBridge2.instance.getNativeData("requestParams");
        try {
            String buildQueryString = CoreUtilsKt.buildQueryString(new JsonObject(nativeData));
            String buildUrl = buildUrl(buildQueryString, path);
            BridgeModule bridgeModule = NativeBridge2.instance.getBridgeModule();
            if (buildUrl != null) {
                // Decoding happens before hashing, so the token covers the decoded form, which is
                // also the form placed in the URL.
                String decodedUrl = bridgeModule.callFunction(false, "urlDecode", buildUrl, null, true).toString();
                String processPostFormData = NativeBridge2.instance.toPostBody(params.toString());
                StringBuilder sb = new StringBuilder();
                sb.append("https://");
                sb.append(host);
                sb.append(decodedUrl);
                sb.append("&token=");
                // The token covers the decoded path and query plus the toPostBody string, not the
                // host.
                sb.append(buildToken(decodedUrl, processPostFormData));
                // processUrl runs after the token is appended, so any change it makes to the URL
                // is not covered by the token.
                String processUrl = NativeBridge2.instance.processUrl(sb.toString());
                postJson2(processUrl, params, callback);
                NativeBridge2.instance.log("JalderelHttpManager", DataReporter.DEBUG, processUrl + "----------" + processPostFormData);
                return;
            }
            d.p.c.h.a("string");
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void sendSignedRequest(String host, String path, JsonObject params, d_2<? super JsonObject, ? super Boolean, ? super String, m> callback) {
        String nativeData = NativeBridge2.instance.getNativeData("requestParams");
        try {
            String buildQueryString = CoreUtilsKt.buildQueryString(new JsonObject(nativeData));
            String buildUrl = buildUrl(buildQueryString, path);
            // Reparsing the caller's params gives a separate object, so adding tmes_stoken leaves
            // the caller's JsonObject unchanged.
            JsonObject signedParams = new JsonObject(params.toString());
            TicketsInfo.Companion ticketsCompanion = TicketsInfo.Companion;
            signedParams.put("tmes_stoken", (Object) ticketsCompanion.getInstance().getTicketsInfo().getString("tmesStoken"));
            // The hashed body includes tmes_stoken and comes from the same object posted below, so
            // the sign matches what is sent.
            String processPostFormData = NativeBridge2.instance.toPostBody(signedParams.toString());
            StringBuilder sb = new StringBuilder();
            sb.append("https://");
            sb.append(host);
            sb.append(buildUrl);
            sb.append("&sign=");
            // Unlike the token flow, the sign is computed over the URL as built, without
            // URL-decoding or processUrl.
            sb.append(buildToken(buildUrl, processPostFormData));
            String requestUrl = sb.toString();
            // HttpClient hands the caller the unwrapped "data" object on success.
            postJson2(requestUrl, signedParams, new HttpClient(callback));
            NativeBridge2.instance.log("JalderelHttpManager", DataReporter.DEBUG, requestUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins path, body and the httpKey from BaseInfo with no separators, then hashes. Path
     * "/a?x=1&jalderel_version=1.0", body "B" and key "K" hash the string
     * "/a?x=1&jalderel_version=1.0BK". Only the path is logged.
     */
    public final String buildToken(String path, String body) {
        BaseInfo.Companion companion = BaseInfo.Companion;
        String tokenSource = path + body + companion.getInstance().getBaseInfo().getString("httpKey");
        NativeBridge2.instance.log("JalderelHttpManager", DataReporter.DEBUG, "buildToken=" + path);
        return NativeBridge2.instance.hash(tokenSource);
    }

    /**
     * Builds "path?query&jalderel_version=" plus ProductVersion; the config asset is parsed once and
     * cached on BaseInfo.
     */
    public final String buildUrl(String query, String path) {
        BaseInfo baseInfo = BaseInfo.Companion.getInstance();
        JsonObject config = baseInfo.config;
        // The cache is filled only after a successful parse, so a missing or malformed asset is
        // read again on every call.
        if (config == null) {
            String readAssetFile = NativeBridge2.instance.readAssetFile("common/Config.json");
            // With no readable config, the URL still ends in "&jalderel_version=" with an empty
            // value.
            if (d.u.e.b(readAssetFile)) {
                config = null;
            } else {
                try {
                    // lets the JsonException from the constructor be caught here
                    if (false) {
                        throw (JsonException) null;
                    }
                    config = new JsonObject(readAssetFile);
                    baseInfo.config = config;
                    NativeBridge2.instance.log("BaseInfo", DataReporter.DEBUG, "getConfig:" + config.toString());
                } catch (JsonException e) {
                    config = null;
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append(path);
        sb.append("?");
        sb.append(query);
        sb.append("&jalderel_version=");
        String url = sb.toString();
        // ProductVersion is appended only when a config object is available.
        if (config != null) {
            NativeBridge2.instance.log("JalderelHttpManager", DataReporter.INFO, config.toString());
            url = url + config.getString("ProductVersion");
        }
        return url;
    }

    /**
     * Builds "/v2/app/{gameId}/{api}" or "/app/{gameId}/{api}"; api "list" with gameId "g1"
     * becomes "/v2/app/g1/list" when v2 is on. A null api, param or responseCallback ends in an
     * exception, checked in that order.
     */
    public final void postJson(String api, JsonObject param, d_2<? super JsonObject, ? super Boolean, ? super String, m> responseCallback) {
        if (api == null) {
            d.p.c.h.a("api");
            throw null;
        } else if (param == null) {
            d.p.c.h.a("param");
            throw null;
        } else if (responseCallback != null) {
            // The host type comes from the base info's "hostType" field here, while DataReporter2
            // uses BaseInfo.getHostType().
            int hostType = BaseInfo.Companion.getInstance().getBaseInfo().getInt("hostType");
            String gameId = BaseInfo.Companion.getInstance().getGameId();
            String host = getHost(hostType);
            if (NativeBridge2.instance.isV2Enabled()) {
                StringBuilder sb = new StringBuilder();
                sb.append("/v2/app/");
                sb.append(gameId);
                sb.append("/");
                sb.append(api);
                sendSignedRequest(host, sb.toString(), param, responseCallback);
                return;
            }
            StringBuilder v1Path = new StringBuilder();
            v1Path.append("/app/");
            v1Path.append(gameId);
            v1Path.append("/");
            v1Path.append(api);
            sendTokenRequest(host, v1Path.toString(), param, responseCallback);
        } else {
            d.p.c.h.a("responseCallback");
            throw null;
        }
    }
}
