/*
 * Builds and sends hashed JSON POST requests. buildUrl joins a path, a query string and a
 * jalderel_version parameter taken from cached or asset configuration. buildToken hashes that path
 * with its query, the post body and a configured key through the bridge's sha256. requestWithSign
 * and requestWithToken each assemble an https URL from a host, the path and the hash, then
 * postJson hands it to the network module with JSON headers. getBaseHost derives a host name from
 * the game id and an environment code.
 */
package app.http;

import app.bridge.storage.BridgeModule;
import app.bridge.storage.NetworkModule;
import app.core.context.ContextHolder;
import app.core.context.ModuleRegistry;
import app.core.pager.PagerBase;
import app.core.util2.CoreUtilsKt;
import app.json.JsonException;
import app.json.JsonObject;
import app.jalderel.list.BaseInfo2;
import app.jalderel.list.TicketsInfo;

import d.n;

public final class Environment3 {

    public static final Environment3 instance = new Environment3();


    public final String buildToken(String str, String str2) {
        // The parts are joined with no separator and the key goes last. Path "p?q" with body "b"
        // therefore hashes the string "p?qb" followed by the key.
        String signSource = str + str2 + BaseInfo2.Companion.getInstance().getBaseInfo().getString("httpKey");
        // the http key is left out of the log
        JalderelBridge.INSTANCE.log("JalderelHttpManager", LogLevel.DEBUG, "buildToken=" + str);
        return JalderelBridge.INSTANCE.sha256(signSource);
    }


    /**
     * Only code 0 (FORMAL) gets the production host. Every other code, including one outside
     * Environment2, gets the test host.
     */
    public final String getBaseHost(int env) {
        String gameId = BaseInfo2.Companion.getInstance().getGameId();
        if (env == Environment2.FORMAL.getCode()) {
            return gameId + "-op.events.example";
        }
        return gameId + "-op-test.events.example";
    }

    /**
     * The network module is looked up again on each call, from the current context's registry
     * under the name KRNetworkModule.
     */
    public final void postJson(String str, JsonObject jsonObject, d.r.b.d_2<? super JsonObject, ? super Boolean, ? super String, n> callback) {
        JsonObject jsonObject2 = new JsonObject();
        jsonObject2.map.put("Content-Type", "application/json");
        jsonObject2.map.put("Accept", "application/json");
        ((NetworkModule) ((PagerBase) ModuleRegistry.Companion.getRegistry(ContextHolder.Companion.getContext())).getModule("KRNetworkModule")).request(str, true, jsonObject, jsonObject2, null, 10, callback);
    }

    /**
     * Copies the body so that adding tmes_stoken never changes the caller's object. Any exception,
     * including an unparsable requestParams, is printed and handed to the callback as a failure.
     */
    public final void requestWithSign(String str, String str2, JsonObject jsonObject, d.r.b.d_2<? super JsonObject, ? super Boolean, ? super String, n> callback) {
        Exception exc;
        // requestParams must be JSON object text, because its fields become the query string
        // placed after the path.
        String requestParams = JalderelBridge.INSTANCE.getNativeData("requestParams");
        try {
            String url = buildUrl(CoreUtilsKt.buildQueryString(new JsonObject(requestParams)), str2);
            JsonObject jsonObject2 = new JsonObject(jsonObject.toString());
            JsonObject info = TicketsInfo.Companion.getInstance().getInfo();
            // The ticket comes from the shared TicketsInfo, whose getInfo returns an empty object
            // when no ticket data is available.
            jsonObject2.put("tmes_stoken", (Object) info.getString("tmesStoken"));
            String convertToPostBody = JalderelBridge.INSTANCE.convertToPostBody(jsonObject2.toString());
            // The signature covers the URL path with its query and the converted body. That body
            // carries the session ticket, so it is not logged.
            String str3 = "https://" + str + url + "&sign=" + buildToken(url, convertToPostBody);
            // ConfigListener flattens a successful response's data object before the caller's
            // callback sees it.
            postJson(str3, jsonObject2, new ConfigListener(callback));
            String str4 = str3;
            if (str4 != null) {
                JalderelBridge.INSTANCE.log("JalderelHttpManager", LogLevel.DEBUG, str4);
            } else {
                d.r.c.h.a("content");
                throw null;
            }
        } catch (Exception e) {
            exc = e;
            exc.printStackTrace();
            if (callback != null) {
                // The caller sees a failure as an empty object, false and the exception text. When
                // the callback is null, the exception is only printed.
                callback.a(new JsonObject(), Boolean.FALSE, exc.toString());
            }
        }
    }

    /**
     * Unlike requestWithSign, the URL is URL-decoded before hashing, the body is not copied or
     * given tmes_stoken, and the raw callback is used without ConfigListener flattening.
     * Exceptions are handed to the callback in the same way.
     */
    public final void requestWithToken(String str, String str2, JsonObject jsonObject, d.r.b.d_2<? super JsonObject, ? super Boolean, ? super String, n> callback) {
        Exception exc;
        String requestParams = JalderelBridge.INSTANCE.getNativeData("requestParams");
        try {
            String url = buildUrl(CoreUtilsKt.buildQueryString(new JsonObject(requestParams)), str2);
            BridgeModule codecModule2 = JalderelBridge.INSTANCE.getCodecModule2();
            if (url != null) {
                // The path is URL-decoded before hashing, and the decoded form is also what goes
                // into the URL. A %20 in the query is therefore both hashed and sent as a space.
                String obj = codecModule2.call(false, "urlDecode", url, null, true).toString();
                String convertToPostBody = JalderelBridge.INSTANCE.convertToPostBody(jsonObject.toString());
                String str3 = "https://" + str + obj + "&token=" + buildToken(obj, convertToPostBody);
                // processRequestUrl runs after the hash is computed, so any change it makes to the
                // URL is not covered by the token. Its result is what is sent and logged.
                String processRequestUrl = JalderelBridge.INSTANCE.processRequestUrl(str3);

                postJson(processRequestUrl, jsonObject, callback);
                String str4 = processRequestUrl + "----------" + convertToPostBody;
                if (str4 != null) {
                    JalderelBridge.INSTANCE.log("JalderelHttpManager", LogLevel.DEBUG, str4);
                } else {
                    d.r.c.h.a("content");
                    throw null;
                }
            } else {
                d.r.c.h.a("string");
                throw null;
            }
        } catch (Exception e) {
            exc = e;
            exc.printStackTrace();
            if (callback != null) {
                callback.a(new JsonObject(), Boolean.FALSE, exc.toString());
            }
        }
    }

    /**
     * Returns str2 + "?" + str + "&jalderel_version=" + ProductVersion. For example "/api/x" and
     * "a=1" with ProductVersion "1.2" give "/api/x?a=1&jalderel_version=1.2". On first use the
     * config is read from the common/Config.json asset and stored with setEventName, so later
     * calls skip the asset read.
     */
    public final String buildUrl(String str, String str2) {
        JsonObject jsonObject;
        BaseInfo2 baseInfo = BaseInfo2.Companion.getInstance();
        JsonObject eventName = baseInfo.getEventName();
        if (eventName == null) {
            String assetFileContent = JalderelBridge.INSTANCE.getAssetFileContent("common/Config.json");
            if (!d.w.e.b(assetFileContent)) {
                try {
                    if (false) {
                        throw (JsonException) null;
                    }
                    jsonObject = new JsonObject(assetFileContent);
                    baseInfo.setEventName(jsonObject);
                    String str3 = "getConfig:" + jsonObject.toString();
                    if (str3 != null) {
                        JalderelBridge.INSTANCE.log("BaseInfo", LogLevel.DEBUG, str3);
                    } else {
                        d.r.c.h.a("content");
                        throw null;
                    }
                } catch (JsonException exception) {
                    // A parse failure is not stored, so the asset is read and parsed again on the
                    // next call.
                    jsonObject = null;
                }
            } else {
                jsonObject = null;
            }
        } else {
            jsonObject = eventName;
        }
        // jalderel_version is always present. It stays empty when no config is available.
        String str4 = str2 + "?" + str + "&jalderel_version=";
        if (jsonObject != null) {
            String str5 = String.valueOf(jsonObject);
            if (str5 != null) {
                JalderelBridge.INSTANCE.log("JalderelHttpManager", LogLevel.INFO, str5);
                // The text appended is whatever getString returns for ProductVersion.
                str4 = str4 + jsonObject.getString("ProductVersion");
            } else {
                d.r.c.h.a("content");
                throw null;
            }
        }
        return str4;
    }
}
