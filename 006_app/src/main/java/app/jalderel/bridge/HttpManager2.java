/*
 * Builds and posts hashed JSON requests to a game backend. Both send methods parse the native
 * requestParams and form path?query&jalderel_version= through buildConfigUrl. buildToken hashes
 * that URL part with the post body and the httpKey, and postJson sends the result. The signed path
 * adds the session token and &sign=, and it wraps the callback in HttpManager. The encoded path
 * decodes the URL, appends &token= and keeps the caller's callback. An exception before postJson
 * is printed and swallowed, leaving the callback uncalled.
 */
package app.jalderel.bridge;

import app.list.BaseInfoHolder;
import app.list.TicketsInfoStore;
import d.b.a.a.a.i;
import app.flex.util.h;
import app.flex.util.j;
import app.json.value.c;
import d.b.a.a.j.t;
import e.m;

public final class HttpManager2 {
    public static final HttpManager2 INSTANCE = new HttpManager2();

    public final String getBaseUrl(int env) {
        String gameId = BaseInfoHolder.Companion.getInstance().getGameId();
        if (env == Environment3.FORMAL.code) {
            return gameId + "-live.backend.example";
        }
        return gameId + "-dev.backend.example";
    }

    /**
     * str is the host and str2 the path. paramMap is left as given, because the token goes into a
     * new object parsed from its serialized form.
     */
    public final void sendSignedRequest(String str, String str2, c paramMap, e.p.b.d_2<? super c, ? super Boolean, ? super String, m> callback) {
        String nativeData = JalderelNativeBridge.Companion.getNativeData("requestParams");
        try {
            String buildConfigUrl = buildConfigUrl(i.a(new c(nativeData)), str2);
            c paramMap2 = new c(paramMap.toString());
            // The token must be added before toPostBody and buildToken run, or the sign would not
            // cover the body actually sent.
            paramMap2.a("tmes_stoken", (Object) TicketsInfoStore.Companion.getInstance().getTicketsInfo().f("tmesStoken"));
            String postBody = JalderelNativeBridge.Companion.toPostBody(paramMap2.toString());
            String str3 = "https://" + str + buildConfigUrl + "&sign=" + buildToken(buildConfigUrl, postBody);
            // postJson receives the JSON object, while the hash was taken over its toPostBody
            // form.
            postJson(str3, paramMap2, new HttpManager(callback));
            // The body carries the session token, so only the URL is logged.
            JalderelNativeBridge.Companion.log("JalderelHttpManager", LogLevel.DEBUG, str3);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Sends str with JSON Content-Type and Accept headers through the module registered as
     * KRNetworkModule, which receives the callback directly.
     */
    public final void postJson(String str, c paramMap, e.p.b.d_2<? super c, ? super Boolean, ? super String, m> callback) {
        c paramMap2 = new c();
        paramMap2.a_3.put("Content-Type", "application/json");
        paramMap2.a_3.put("Accept", "application/json");
        j networkModule = (j) ((t) d.b.a.a.g.b.d_3.c(d.b.a.a.g.a.c.a())).b("KRNetworkModule");
        networkModule.a(str, true, paramMap, paramMap2, null, 10, callback);
    }

    public final void sendEncodedRequest(String str, String str2, c paramMap, e.p.b.d_2<? super c, ? super Boolean, ? super String, m> callback) {
        String nativeData = JalderelNativeBridge.Companion.getNativeData("requestParams");
        try {
            String buildConfigUrl = buildConfigUrl(i.a(new c(nativeData)), str2);
            h codecModule = JalderelNativeBridge.Companion.getCodecModule();
            if (buildConfigUrl != null) {
                String decodedUrl = codecModule.a(false, "urlDecode", buildConfigUrl, (e.p.b.b<? super c, m>) null, true).toString();
                String postBody = JalderelNativeBridge.Companion.toPostBody(paramMap.toString());
                // The hash covers the decoded URL part, and processRequestUrl runs after it, so
                // anything that step changes in the URL is not covered by the token.
                String str3 = "https://" + str + decodedUrl + "&token=" + buildToken(decodedUrl, postBody);
                String processRequestUrl = JalderelNativeBridge.Companion.processRequestUrl(str3);
                postJson(processRequestUrl, paramMap, callback);
                // This path adds no session token, so the body is logged along with the URL.
                JalderelNativeBridge.Companion.log("JalderelHttpManager", LogLevel.DEBUG, processRequestUrl + "----------" + postBody);
                return;
            }
            e.p.c.h.a("string");
            throw null;
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Builds "path?query&jalderel_version=" and appends ProductVersion from the config when it is
     * available.
     */
    public final String buildConfigUrl(String str, String str2) {
        BaseInfoHolder instance = BaseInfoHolder.Companion.getInstance();
        c paramMap = null;
        // Config is read only while info is null; if parsing throws, info stays null and the next
        // call reads the file again.
        if (instance.info == null) {
            String readAssetFile = JalderelNativeBridge.Companion.readAssetFile("common/Config.json");
            if (!e.u.e_2.b(readAssetFile)) {
                try {
                    if (false) {
                        throw (d.b.a.a.i.b.a.b) null;
                    }
                    instance.info = new c(readAssetFile);
                    String str3 = "getConfig:" + instance.info;
                    if (str3 != null) {
                        JalderelNativeBridge.Companion.log("BaseInfo", LogLevel.DEBUG, str3);
                    } else {
                        e.p.c.h.a("content");
                        throw null;
                    }
                } catch (d.b.a.a.i.b.a.b ignored) {
                }
            }
        }
        // For example, str a=1, str2 /api/x and ProductVersion 2.3 give
        // /api/x?a=1&jalderel_version=2.3.
        String str4 = str2 + "?" + str + "&jalderel_version=";
        c paramMap2 = instance.info;
        if (paramMap2 != null) {
            paramMap = paramMap2;
        }
        // Without config the URL ends with an empty jalderel_version value.
        if (paramMap != null) {
            String paramMap3 = paramMap.toString();
            if (paramMap3 != null) {
                JalderelNativeBridge.Companion.log("JalderelHttpManager", LogLevel.INFO, paramMap3);
                String f = str4 + paramMap.f("ProductVersion");
                if (f != null) {
                    str4 = f;
                }
            } else {
                e.p.c.h.a("content");
                throw null;
            }
        }
        return str4;
    }

    /**
     * The hash input is the URL part, the body and the httpKey, joined with no separator in that
     * order; changing the order or any part changes every sign and token.
     */
    public final String buildToken(String str, String str2) {
        String source = str + str2 + BaseInfoHolder.Companion.getInstance().getBaseInfo().f("httpKey");
        // Only the URL part goes to the log; the body and the http key stay out of it.
        JalderelNativeBridge.Companion.log("JalderelHttpManager", LogLevel.DEBUG, "buildToken=" + str);
        return JalderelNativeBridge.Companion.hash(source);
    }
}
