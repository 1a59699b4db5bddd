/*
 * Builds request URLs for the game's operations API and sends JSON POSTs through a page network
 * module. Both signed paths read the native "requestParams" JSON and turn it into a query string.
 * buildUrl puts the path before it and appends a product version taken from a config that is
 * loaded once and then cached. buildToken then hashes the query, the POST body and the base info's
 * "httpKey" into a SHA-256 token that is appended to the URL. getSignedRequest URL-decodes the
 * query and adds it as "token"; postSignedRequest adds "tmes_stoken" to a copy of params and adds
 * it as "sign". The "game.server" system property can replace the scheme and host.
 */
package app.net;

import app.bridge2.Environment2;
import app.bridge2.Environment3;
import app.bridge2.LogLevel;
import app.bridge2.NativeBridge2;
import app.core.util.LazyUtil;
import app.jalderel.base.BaseInfo;
import app.jalderel.base.TicketsInfoHolder;
import com.tencent.kuikly.core.manager.PagerManager;
import com.tencent.kuikly.core.module.NetworkModule;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import com.tencent.kuikly.core.nvi.serialization.json.JsonException;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

public final class HttpManager {
    public static final HttpManager instance = new HttpManager();

    /**
     * Only the FORMAL code gets the production host; every other value, including codes outside
     * the enum, gets the test host. Either host is prefixed with the game id.
     */
    public final String getHost(int env) {
        String product = BaseInfo.companion.getInstance().getGameId();
        if (env == Environment2.FORMAL.getCode()) {
            return product + "-op.api.example";
        }
        return product + "-op-test.api.example";
    }

    public final String buildUrl(String params, String path) {
        BaseInfo baseInfo = BaseInfo.companion.getInstance();
        JSONObject config = baseInfo.fallbackInfo;
        // The config is parsed from native text only while nothing is cached. A successful parse
        // is stored on BaseInfo, so later calls skip the native read. Blank or unparsable text
        // caches nothing, and the next call tries again.
        if (config == null) {
            String configText = NativeBridge2.INSTANCE.reportAndThrow("common/Config.json");
            if (!StringsKt.isBlank(configText)) {
                try {
                    // makes the checked parse exception catchable
                    if (false) {
                        throw (JsonException) null;
                    }
                    config = new JSONObject(configText);
                    baseInfo.fallbackInfo = config;
                    NativeBridge2.INSTANCE.log("BaseInfo", LogLevel.DEBUG, "getConfig:" + config.toString());
                } catch (JsonException e) {
                    // A parse failure still yields a URL, just one with an empty version value.
                    config = null;
                }
            }
        }
        // Example: params "a=1" and path "/x" give "/x?a=1&jalderel_version=" followed by
        // ProductVersion, or followed by nothing when no config is available.
        String url = path + "?" + params + "&jalderel_version=";
        if (config != null) {
            NativeBridge2.INSTANCE.log("JalderelHttpManager", LogLevel.INFO, config.toString());
            url = url + config.optString("ProductVersion");
        }
        return url;
    }

    /**
     * Each call sets JSON Content-Type and Accept headers and hands the request to the
     * "KRNetworkModule" of the current pager, so that pager must have this module registered.
     */
    public final void postJson(String url, JSONObject params, Function3<? super JSONObject, ? super Boolean, ? super String, Unit> callback) {
        JSONObject headers = new JSONObject();
        headers.values.put("Content-Type", "application/json");
        headers.values.put("Accept", "application/json");
        ((NetworkModule) PagerManager.getPager(PagerManager.getCurrentPagerId())
                .getModule("KRNetworkModule")).request(url, true, params, headers, null, 10, callback);
    }

    public final void getSignedRequest(String host, String path, JSONObject params, Function3<? super JSONObject, ? super Boolean, ? super String, Unit> callback) {
        // Any exception from here on, such as unparsable requestParams, is caught and only
        // printed, so the callback is not invoked in that case.
        String requestParams = NativeBridge2.INSTANCE.getNativeData("requestParams");
        try {
            String query = buildUrl(LazyUtil.toQueryString(new JSONObject(requestParams)), path);
            if (query != null) {
                // The decoded query is used both in the URL and in the token input, so the two
                // stay identical.
                String decodedQuery = NativeBridge2.INSTANCE.getCodecModule().callNative(false, "urlDecode", query, null, true).toString();
                NativeBridge2 utils = NativeBridge2.INSTANCE;
                String body = utils.jsonToPostBody(params.toString());
                StringBuilder sb = new StringBuilder();
                sb.append(System.getProperty("game.server", "https://" + host));
                sb.append(decodedQuery);
                sb.append("&token=");
                sb.append(buildToken(decodedQuery, body));
                // processRequestUrl runs after the token is appended, so the token covers the
                // query as it was before that processing.
                String url = utils.processRequestUrl(sb.toString());
                postJson(url, params, callback);
                NativeBridge2.INSTANCE.log("JalderelHttpManager", LogLevel.DEBUG, url + "----------" + body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * url, body and the "httpKey" value are joined with no separators before hashing, so any
     * change to the query or the body changes the token.
     */
    public final String buildToken(String url, String body) {
        String raw = url + body + BaseInfo.companion.getInstance().getBaseInfo().optString("httpKey");
        NativeBridge2.INSTANCE.log("JalderelHttpManager", LogLevel.DEBUG, "buildToken=" + url);
        return NativeBridge2.INSTANCE.sha256(raw);
    }

    public final void postSignedRequest(String host, String path, JSONObject params, Function3<? super JSONObject, ? super Boolean, ? super String, Unit> callback) {
        String requestParams = NativeBridge2.INSTANCE.getNativeData("requestParams");
        try {
            String tag = "JalderelHttpManager";
            String query = buildUrl(LazyUtil.toQueryString(new JSONObject(requestParams)), path);
            // Re-parsing the text builds a separate object, so the caller's params never gain the
            // tmes_stoken field.
            JSONObject signedParams = new JSONObject(params.toString());
            signedParams.put("tmes_stoken", (Object) TicketsInfoHolder.companion.getInstance().getTicketsInfo().optString("tmesStoken"));
            String body = NativeBridge2.INSTANCE.jsonToPostBody(signedParams.toString());
            StringBuilder sb = new StringBuilder();
            sb.append(System.getProperty("game.server", "https://" + host));
            sb.append(query);
            sb.append("&sign=");
            // Unlike getSignedRequest, this query is not URL-decoded, and the signed body includes
            // tmes_stoken.
            sb.append(buildToken(query, body));
            String url = sb.toString();
            postJson(url, signedParams, new Environment3(callback));
            NativeBridge2.INSTANCE.log(tag, LogLevel.DEBUG, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
