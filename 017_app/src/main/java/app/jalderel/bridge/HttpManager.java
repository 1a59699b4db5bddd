/*
 * Builds and sends signed JSON POST requests. buildUrl joins a path, a query string and the
 * product version from a config. That config is read from an asset file on first need and cached
 * on BaseInfo. buildToken hashes the URL, the body and the "httpKey" parameter through the native
 * side. post sends a body with JSON headers through the KRNetworkModule. LogLevel.report calls
 * them in that order: buildUrl, then buildToken over its result, then post.
 */
package app.jalderel.bridge;

import app.flex.manager.ViewLookup;
import app.flex.manager.context.AppContext;
import app.flex.pager.ViewManager;
import app.flex.util.NetworkModule;
import app.json.value.JsonException;
import app.json.value.ParamMap;
import app.list.BaseInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

public final class HttpManager {

    public static final HttpManager INSTANCE = new HttpManager();

    /**
     * The callback receives the response map, a success flag and an error message, in the shape
     * Environment3 and LogLevel.ReportCallback expect.
     */
    public final void post(String url, ParamMap body, Function3<? super ParamMap, ? super Boolean, ? super String, Unit> callback) {
        ParamMap headers = new ParamMap();
        headers.map.put("Content-Type", "application/json");
        headers.map.put("Accept", "application/json");
        ((NetworkModule) ((ViewManager) ViewLookup.INSTANCE.find(AppContext.current())).getModule("KRNetworkModule")).request(url, true, body, headers, null, 10, callback);
    }

    public final String buildToken(String url, String body) {
        // The parts are joined with no separator: url "/a?x=1", body "{}" and httpKey "k" give
        // "/a?x=1{}k", which is then hashed.
        String requestParams = url + body + BaseInfo.Companion.getInstance().getParams().optString("httpKey");
        // Only the URL is logged, not the key or the hashed input.
        DataReporter.INSTANCE.log("JalderelHttpManager", HttpManager2.DEBUG, "buildToken=" + url);
        return DataReporter.INSTANCE.hashContent(requestParams);
    }

    /**
     * Returns originUrl?url&jalderel_version=<ProductVersion>; without a config the version is left
     * empty.
     */
    public final String buildUrl(String url, String originUrl) {
        BaseInfo baseInfo = BaseInfo.Companion.getInstance();
        ParamMap config = baseInfo.config;
        // On a blank asset or a JSON parse failure nothing is cached, so each later call reads the
        // asset again.
        if (config == null) {
            // load and cache the config shipped with the assets
            String content = DataReporter.INSTANCE.readAssetFile("common/Config.json");
            if (!StringsKt.isBlank(content)) {
                try {
                    config = new ParamMap(content);
                    baseInfo.config = config;
                    DataReporter.INSTANCE.log("BaseInfo", HttpManager2.DEBUG, "getConfig:" + config.toString());
                } catch (JsonException e) {
                    config = null;
                }
            } else {
                config = null;
            }
        }
        // E.g. originUrl "/a", url "x=1" and version "2" give "/a?x=1&jalderel_version=2".
        String trace = originUrl + "?" + url + "&jalderel_version=";
        if (config != null) {
            DataReporter.INSTANCE.log("JalderelHttpManager", HttpManager2.INFO, config.toString());
            String result = trace + config.optString("ProductVersion");
            if (result != null) {
                trace = result;
            }
        }
        return trace;
    }
}
