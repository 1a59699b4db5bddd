/*
 * Builds and posts the JSON requests for the bridge layer. Both request methods read the native
 * "requestParams" JSON and turn it into a query string, and buildUrl appends the product version.
 * buildToken then computes a value from the path with query, the POST body and the stored
 * "httpKey". sendSignedRequest adds "tmes_stoken" to a fresh body object and appends the value as
 * "sign". requestWithToken URL-decodes the path first, appends the value as "token" and passes the
 * URL through processRequestUrl. Both end in postJson, and an exception raised before it is only
 * printed, so the callback never runs.
 */
package app.bridge2;

import app.core.util.i;
import a.b.a.a.g.j;
import app.json.model.c;
import a.b.a.a.i.t;
import app.jalderel.base.BaseInfo;
import app.jalderel.base.TicketsInfo;

import b.m;

public final class HttpManager {

    public static final HttpManager instance = new HttpManager();

    private static final String TAG = "JalderelHttpManager";

    /**
     * 生成请求url的 host
     */
    public final String getHost(int environment) {

        // The formal environment gets the production host and every other code, including unknown
        // ones, gets the test host, both prefixed by the game id.
        String gameId = BaseInfo.Companion.getInstance().getGameId();

        if (environment == Environment3.FORMAL.value) {
            return gameId + "-op.gamehub.example";
        } else {
            return gameId + "-op-test.gamehub.example";
        }

    }


    /**
     * 将token加到body中，签名加到url中发送给服务器
     */
    public final void sendSignedRequest(String host, String path, c params, b.p.b.d<? super c, ? super Boolean, ? super String, m> callback) {


        // Any exception from parsing or building below lands in the catch, so no request is sent.
        String requestParamsString = NativeBridge2.INSTANCE.getNativeData("requestParams");
        try {
            c requestParams = new c(requestParamsString);

            String query = i.a(requestParams);

            String url = buildUrl(query, path);

            // A new object is built from the text of params, so adding tmes_stoken below leaves
            // the caller's body object as it was.
            c data = new c(params.toString());

            String tmesStoken = TicketsInfo.Companion.getInstance().getTicketsInfo().f("tmesStoken");
            data.a("tmes_stoken", (Object) tmesStoken);
            String postBody = NativeBridge2.INSTANCE.jsonToPostBody(data.toString());

            // The sign covers the path with query plus the body text derived from data after
            // tmes_stoken was added.
            String token = buildToken(url, postBody);


            String urlString = "https://" + host + url + "&sign=" + token;

            ResponseCallback responseCallback = new ResponseCallback(callback);

            postJson(urlString, data, responseCallback);

            NativeBridge2.INSTANCE.log(TAG, LogLevel.DEBUG, urlString);


        } catch (Exception exception) {
            // The failure is printed only; the caller's callback is not told.
            exception.printStackTrace();
        }


    }

    /**
     * Both request paths post through here, with headers marking the body and the reply as JSON.
     */
    public final void postJson(String url, c params, b.p.b.d<? super c, ? super Boolean, ? super String, m> callback) {

        c headers = new c();
        headers.a_4.put("Content-Type", "application/json");
        headers.a_4.put("Accept", "application/json");

        ((j) ((t) a.b.a.a.f.b_2.d.c(a.b.a.a.f.a_2.c.a())).b("KRNetworkModule")).a(url, true, params, headers, null, 10, callback);

    }

    /**
     * 将token加到url中发送给服务器
     */
    public final void requestWithToken(String host, String path, c params, b.p.b.d<? super c, ? super Boolean, ? super String, m> callback) {
        String requestParamsString = NativeBridge2.INSTANCE.getNativeData("requestParams");
        try {
            c requestParams = new c(requestParamsString);
            String query = i.a(requestParams);
            String url = buildUrl(query, path);

            a.b.a.a.g.h codecModule = NativeBridge2.INSTANCE.getCodecModule();
            // The token is computed over the decoded path, and the same decoded path goes into the
            // final URL.
            String decodePath = codecModule.a(false, "urlDecode", url, null, true).toString();

            String postBody = NativeBridge2.INSTANCE.jsonToPostBody(params.toString());

            String token = buildToken(decodePath, postBody);

            String urlString = "https://" + host + decodePath + "&token=" + token;

            String urlStringNew = NativeBridge2.INSTANCE.processRequestUrl(urlString);

            postJson(urlStringNew, params, callback);

            // The log line shows the final URL and the body text, separated by dashes.
            NativeBridge2.INSTANCE.log(TAG, LogLevel.DEBUG, urlStringNew + "----------" + postBody);

        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }


    public final String buildUrl(String query, String path) {

        BaseInfo base = BaseInfo.Companion.getInstance();
        // fallbackInfo caches the parsed config on BaseInfo, so it is fetched only until one parse
        // succeeds. A config that is not parsed leaves it null, and the next call fetches again.
        c config = base.fallbackInfo;
        if (config == null) {

            String configString = NativeBridge2.INSTANCE.reportAndThrow("common/Config.json");
            if (!b.u.e.b(configString)) {
                try {
                    // lets the checked exception of the Kotlin constructor be caught
                    if (false) {
                        throw (a.b.a.a.h.b.a.b_2) null;
                    }
                    config = new c(configString);
                    base.fallbackInfo = config;

                    String content = "getConfig:" + config.toString();

                    NativeBridge2.INSTANCE.log("BaseInfo", LogLevel.DEBUG, content);

                } catch (a.b.a.a.h.b.a.b_2 exception) {
                    config = null;
                }
            }


        }

        // If there is no config, the version parameter is sent empty, for example
        // "p?q&jalderel_version=".
        String url = path + "?" + query + "&jalderel_version=";
        if (config != null) {
            String content = config.toString();
            if (content != null) {
                NativeBridge2.INSTANCE.log(TAG, LogLevel.INFO, content);
                // Appends the ProductVersion value, so "/p?a=1&jalderel_version=" becomes, for
                // example, "/p?a=1&jalderel_version=3.2".
                String versionTemp = url + config.f("ProductVersion");
                if (versionTemp != null) {
                    url = versionTemp;
                }
            } else {
                b.p.c.h.a("content");
                throw null;
            }
        }
        return url;
    }

    public final String buildToken(String url, String postBody) {

        String value = BaseInfo.Companion.getInstance().getBaseInfo().f("httpKey");

        // The parts are concatenated with no separators in a fixed order (url, then body, then
        // key), for example "/p?q" + "{}" + key.
        String token = url + postBody + value;
        // the http key is left out of the log
        String content = "buildToken=" + url;

        NativeBridge2.INSTANCE.log(TAG, LogLevel.DEBUG, content);

        // The concatenated string goes through routeSchema, and its result is returned as the
        // token.
        return NativeBridge2.INSTANCE.routeSchema(token);
    }


}
