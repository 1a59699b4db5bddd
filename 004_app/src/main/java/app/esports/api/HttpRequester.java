/*
 * Builds request URLs and sends JSON POSTs through the native network module. Both send methods
 * read the base query from the native "requestParams" data and pass it through buildRequestUrl,
 * which adds the path and product version. They then append a buildToken hash over that query plus
 * the post body. sendSignedRequest adds the session token to the body and wraps the callback in
 * HttpManager. sendRequest URL-decodes the query, lets native code rewrite the final URL and
 * passes responses through raw. Exceptions are printed and swallowed, so a failure before postJson
 * means the callback is never invoked.
 */
package app.esports.api;

import app.base2.BaseInfoHolder;
import app.base2.TicketsInfo;

import app.util.i;
import b.b.a.a.h.j;
import b.b.a.a.j.t;

import b.b.a.a.i.b.a.c_2;

import c.m;

public final class HttpRequester {
    public static final HttpRequester INSTANCE = new HttpRequester();

    /**
     * Any environment other than FORMAL, including TEST and PRE, gets the test host.
     */
    public final String buildHost(int env) {
        String gameCode = BaseInfoHolder.companion.getInstance().getGameId();
        if (env == Environment2.FORMAL.code) {
            return gameCode + "-op.service.example";
        }
        return gameCode + "-op-test.service.example";
    }

    public final void sendSignedRequest(String host, String path, c_2 body, c.p.b.d<? super c_2, ? super Boolean, ? super String, m> callback) {
        String paramJsonStr = NativeBridge2.INSTANCE.getNativeData("requestParams");
        try {
            String queryString = buildRequestUrl(i.a(new c_2(paramJsonStr)), path);

            // The body is rebuilt from its text, so adding the token leaves the caller's object as
            // it was.
            c_2 newBodyJson = new c_2(body.toString());
            String tmesStoken = TicketsInfo.Companion.getInstance().getTicketsInfo().f("tmesStoken");
            newBodyJson.a("tmes_stoken", (Object) tmesStoken);
            // build post body
            String postParams = NativeBridge2.INSTANCE.toPostBody(newBodyJson.toString());
            String url = "https://" + host + queryString + "&sign=" + buildToken(queryString, postParams);
            postJson(url, newBodyJson, new HttpManager(callback));
            String info = url;
            NativeBridge2.INSTANCE.log("JalderelHttpManager", DataReporter.DEBUG, info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void postJson(String url, c_2 body, c.p.b.d<? super c_2, ? super Boolean, ? super String, m> callback) {
        c_2 jsonObject = new c_2();
        jsonObject.a_3.put("Content-Type", "application/json");
        jsonObject.a_3.put("Accept", "application/json");
        j krNetwork = (j) ((t) b.b.a.a.g.b_2.d.c(b.b.a.a.g.a.c_3.a()))
                .b("KRNetworkModule");

        krNetwork.a(url, true, body, jsonObject, null, 10, callback);
    }

    public final void sendRequest(String host, String path, c_2 body, c.p.b.d<? super c_2, ? super Boolean, ? super String, m> callback) {
        String paramJsonStr = NativeBridge2.INSTANCE.getNativeData("requestParams");
        try {
            String originalQueryString = buildRequestUrl(i.a(new c_2(paramJsonStr)), path);

            b.b.a.a.h.h codeModule = NativeBridge2.INSTANCE.getCodecModule();

            // The hash covers the decoded query, and this decoded text is also what goes into the
            // URL.
            String queryString = codeModule.a(false, "urlDecode", originalQueryString, null, true).toString();

            String postParams = NativeBridge2.INSTANCE.toPostBody(body.toString());
            String url = "https://" + host + queryString + "&token=" + buildToken(queryString, postParams);
            // Native code may rewrite the URL after the token is appended, so the token covers the
            // URL as it was before that step.
            final String reqUrl = NativeBridge2.INSTANCE.processRequestUrl(url);
            postJson(reqUrl, body, callback);
            String info = reqUrl + "----------" + postParams;
            NativeBridge2.INSTANCE.log("JalderelHttpManager", DataReporter.DEBUG, info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads common/Config.json once and caches it in secondaryCache. If the asset text passes
     * c.u.e.b or fails to parse, the cache stays null and the next call reads the asset again.
     * Example: path "/p", query "a=1" and ProductVersion "1.2" give "/p?a=1&jalderel_version=1.2".
     */
    public final String buildRequestUrl(String query, String path) {
        BaseInfoHolder baseInfoHolder = BaseInfoHolder.companion.getInstance();
        c_2 mConfig = baseInfoHolder.secondaryCache;

        if (mConfig == null) {
            String configStr = NativeBridge2.INSTANCE.getAssetContent("common/Config.json");
            if (!c.u.e.b((CharSequence) configStr)) {
                try {
                    mConfig = new c_2(configStr);
                    baseInfoHolder.secondaryCache = mConfig;
                    String info = "getConfig:" + mConfig.toString();
                    NativeBridge2.INSTANCE.log("BaseInfo", DataReporter.DEBUG, info);
                } catch (b.b.a.a.i.b.a.b_2 e) {
                    // an unparsable config is treated as missing
                    mConfig = null;
                }
            }
        }

        // "jalderel_version=" is always present; without a config it carries an empty value.
        String requestUrl = path + "?" + query + "&jalderel_version=";
        if (mConfig != null) {
            String info = mConfig.toString();
            NativeBridge2.INSTANCE.log("JalderelHttpManager", DataReporter.INFO, info);
            String jalderelVersion = mConfig.f("ProductVersion");
            requestUrl = requestUrl + jalderelVersion;
        }

        return requestUrl;
    }


    public final String buildToken(String reqPath, String postBody) {
        // The query text, the post body and the stored httpKey are joined in this order before
        // native hashing, so changing the order or any input changes the token.
        String fullpath = reqPath + postBody + BaseInfoHolder.companion.getInstance().getBaseInfo().f("httpKey");
        String info = "buildToken=" + reqPath;
        NativeBridge2.INSTANCE.log("JalderelHttpManager", DataReporter.DEBUG, info);
        return NativeBridge2.INSTANCE.hash(fullpath);
    }

}
