/*
 * Builds signed JSON POST requests to a host chosen from the game-id settings, and sends them.
 * postJson picks one of two paths depending on whether the user holds a session token. The
 * logged-in path posts to "/v2/app/<gameId>/<api>" with the token added to the body, a "sign"
 * parameter and Environment3 response flattening. The other path posts to "/app/<gameId>/<api>"
 * with a url-decoded query, a "token" parameter and native url post-processing. Both paths take
 * their query string from the native "requestParams", finish it in buildUrl and sign it with
 * buildToken; an exception thrown before the send leaves the callback uncalled.
 */
package app.bridge2;

import app.core.util.CommonUtilsKt;
import app.flex.style.Align;
import app.flex.style.FlexDirection;
import app.json.model.JsonException;
import app.json.model.JsonObject;
import app.jalderel.base.BaseInfo;
import app.jalderel.base.TicketsInfoHolder;
import app.module.NetworkModule;
import app.module.StringModule;
import app.registry.ModuleRegistry;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class HttpManager {
    @NotNull
    public static final HttpManager instance;

    public HttpManager() {
    }

    @NotNull
    public final String buildToken(@NotNull String url, @NotNull String body) {
        // The signing input is the url, then the body, then the shared "httpKey", joined with no
        // separators and hashed on the native side.
        String tokenConstantIn = BaseInfo.companion.getInstance().getGameId().getString("httpKey");
        String contentIn = url + body + tokenConstantIn;
        // the shared key stays out of the log
        String logContent = "buildToken=" + url;
        if (logContent != null) {
            NativeBridge2.INSTANCE.log("JalderelHttpManager", LogLevel.DEBUG, logContent);
            return NativeBridge2.INSTANCE.sha256(contentIn);
        } else {
            Intrinsics.throwParameterIsNullException("content");
            throw null;
        }
    }

    /**
     * Sends the body with JSON Content-Type and Accept headers through the module registered as
     * "KRNetworkModule"; the response goes to responseCallback.
     */
    public final void postWithCallback(String url, JsonObject body, Function3<? super JsonObject, ? super Boolean, ? super String, Unit> responseCallback) {
        JsonObject headers = new JsonObject();
        headers.map.put("Content-Type", "application/json");
        headers.map.put("Accept", "application/json");
        ((NetworkModule) ((ModuleRegistry) FlexDirection.viewManagerProvider.getRegistry(Align.nativeBridge.getInstance())).getModule("KRNetworkModule")).request(url, true, body, headers, null, 10, responseCallback);
    }

    @NotNull
    public final String buildUrl(@NotNull String data, @NotNull String url) {
        BaseInfo baseInfo = BaseInfo.companion.getInstance();
        // The config is read from "common/Config.json" on first use and cached on
        // BaseInfo.fallbackInfo. A blank file or a parse failure leaves config null and caches
        // nothing, so the next call reads the file again.
        JsonObject config = baseInfo.fallbackInfo;
        if (config == null) {
            String configJson = NativeBridge2.INSTANCE.reportAndThrow("common/Config.json");
            if (!StringsKt.isBlank(configJson)) {
                try {
                    // the parser throws JsonException without declaring it
                    if (false) {
                        throw (JsonException) null;
                    }
                    config = new JsonObject(configJson);

                    baseInfo.fallbackInfo = config;

                    String content = "getConfig:" + config.toString();
                    if (content != null) {
                        NativeBridge2.INSTANCE.log("BaseInfo", LogLevel.DEBUG, content);
                    } else {
                        Intrinsics.throwParameterIsNullException("content");
                        throw null;
                    }
                } catch (JsonException e) {
                    config = null;
                }
            }
        }

        // The url always ends with "jalderel_version=", which stays empty when there is no config.
        // For example, "/app/g/x" with data "a=1" and ProductVersion "3.2" gives
        // "/app/g/x?a=1&jalderel_version=3.2".
        String url2 = url + "?" + data + "&jalderel_version=";

        if (config != null) {
            String content = config.toString();
            if (content == null) {
                Intrinsics.throwParameterIsNullException("content");
                throw null;
            }
            NativeBridge2.INSTANCE.log("JalderelHttpManager", LogLevel.INFO, content);
            String versionedUrl = url2 + config.getString("ProductVersion");
            if (versionedUrl != null) {
                url2 = versionedUrl;
            }
        }
        return url2;
    }

    public final void postJson(@NotNull String api, @NotNull JsonObject param, @NotNull Function3<? super JsonObject, ? super Boolean, ? super String, Unit> responseCallback) {
        String content;
        String logLine;
        if (api == null) {
            Intrinsics.throwParameterIsNullException("api");
            throw null;

        }
        if (param == null) {
            Intrinsics.throwParameterIsNullException("param");
            throw null;

        }
        if (responseCallback == null) {
            Intrinsics.throwParameterIsNullException("responseCallback");
            throw null;

        }
        // A hostType equal to FORMAL's code 0 selects the production host suffix, and any other
        // value selects the test suffix; the host name always starts with the gameId.
        int hostType = BaseInfo.companion.getInstance().getGameId().getInt("hostType");
        String gameIdIn = BaseInfo.companion.getInstance().getGameId().getString("gameId");
        String hostUrl = BaseInfo.companion.getInstance().getGameId().getString("gameId");
        hostUrl = hostType == Environment2.FORMAL.INSTANCE ? hostUrl + "-op.esports-service.example" :  hostUrl + "-op-test.esports-service.example";
        String uriPath;
        // Whether a non-blank session token is present decides which of the two request formats is
        // used.
        if (NativeBridge2.INSTANCE.isLoggedIn()) {
            uriPath = "/v2/app/" + gameIdIn + "/" + api;
            String requestParams = NativeBridge2.INSTANCE.getNativeData("requestParams");
            try {
                String req = this.buildUrl(CommonUtilsKt.toQueryString(new JsonObject(requestParams)), uriPath);
                // Copies param through its text, so adding the session token below does not change
                // the caller's object.
                JsonObject newRequestParams = new JsonObject(param.toString());
                JsonObject ticket = TicketsInfoHolder.companion.getInstance().getTicketsInfo();
                newRequestParams.put("tmes_stoken", (Object)ticket.getString("tmesStoken"));
                content = NativeBridge2.INSTANCE.jsonToPostBody(newRequestParams.toString());
                // The sign covers the path with its query and the post-body text, and that body
                // text includes the added tmes_stoken field.
                String requestUrl = "https://" + hostUrl + req + "&sign=" + this.buildToken(req, content);
                // Only this path wraps the callback in Environment3, so only logged-in callers
                // receive flattened "data" responses.
                this.postWithCallback(requestUrl, newRequestParams, new Environment3(responseCallback));
                // the post body carries the session token and stays out of the log
                uriPath = requestUrl;
                if (uriPath != null) {
                    NativeBridge2.INSTANCE.log("JalderelHttpManager", LogLevel.DEBUG, uriPath);
                } else {
                    Intrinsics.throwParameterIsNullException("content");
                    throw null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            uriPath = "/app/" + gameIdIn + "/" + api;
            String requestParams = NativeBridge2.INSTANCE.getNativeData("requestParams");

            try {
                String request = this.buildUrl(CommonUtilsKt.toQueryString(new JsonObject(requestParams)), uriPath);
                StringModule codecModule = NativeBridge2.INSTANCE.getCodecModule();
                if (request != null) {
                    // The query is url-decoded before signing, so the token covers the decoded
                    // form, and the decoded form is also what gets sent.
                    String request1 = codecModule.callMethod(false, "urlDecode", request, null, true).toString();
                    content = NativeBridge2.INSTANCE.jsonToPostBody(param.toString());
                    request = "https://" + hostUrl + request1 + "&token=" + this.buildToken(request1, content);
                    // The native side may rewrite the full url after the token has been appended.
                    request = NativeBridge2.INSTANCE.processRequestUrl(request);
                    // param is sent as given, and the callback receives the response unflattened.
                    this.postWithCallback(request, param, responseCallback);
                    logLine = request + "----------" + content;
                    if (logLine != null) {
                        NativeBridge2.INSTANCE.log("JalderelHttpManager", LogLevel.DEBUG, logLine);
                    } else {
                        Intrinsics.throwParameterIsNullException("content");
                        throw null;
                    }
                } else {
                    Intrinsics.throwParameterIsNullException("string");
                    throw null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    static {
        instance = new HttpManager();
    }
}
