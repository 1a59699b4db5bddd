package app.net;

import app.state2.BaseInfo;
import app.state2.TicketsInfo;
import l.b.a.a.a.i;
import l.b.a.a.h.j;
import l.b.a.a.i.b.a.c;
import l.b.a.a.j.t;

import m.m_2;
import m.p.b.d;

public final class HttpManager {
    public static final HttpManager instance = new HttpManager();

    /**
     * Every code other than FORMAL gets the test host.
     */
    public final String getHost(int env) {
        String product = BaseInfo.Companion.getInstance().getProduct();
        if (env == Env.FORMAL.getCode()) {
            return product + "-op.api.example";
        }
        return product + "-op-test.api.example";
    }

    /**
     * Loads the bundled config once; a failed parse is not cached and is retried next call.
     */
    public final String buildUrl(String params, String path) {
        BaseInfo baseInfo = BaseInfo.Companion.getInstance();
        c config = baseInfo.config;
        if (config == null) {
            String configText = Utils.instance.readAsset("common/Config.json");
            if (!m.u.d.b(configText)) {
                try {
                    // makes the checked parse exception catchable
                    if (false) {
                        throw (l.b.a.a.i.b.a.b) null;
                    }
                    config = new c(configText);
                    baseInfo.config = config;
                    Utils.instance.log("BaseInfo", LogLevel.DEBUG, "getConfig:" + config.toString());
                } catch (l.b.a.a.i.b.a.b e) {
                    config = null;
                }
            }
        }
        // Without config the version parameter is left empty but still present.
        String url = path + "?" + params + "&jalderel_version=";
        if (config != null) {
            Utils.instance.log("JalderelHttpManager", LogLevel.INFO, config.toString());
            url = url + config.g("ProductVersion");
        }
        return url;
    }

    public final void postJson(String url, c params, d<? super c, ? super Boolean, ? super String, m_2> callback) {
        c headers = new c();
        headers.a_3.put("Content-Type", "application/json");
        headers.a_3.put("Accept", "application/json");
        ((j) ((t) l.b.a.a.g.b.d_2.c(l.b.a.a.g.a.c.a())).b("KRNetworkModule")).a(url, true, params, headers, null, 10, callback);
    }

    /**
     * Any failure, such as bad requestParams, is only printed and the callback is never called.
     */
    public final void getSignedRequest(String host, String path, c params, d<? super c, ? super Boolean, ? super String, m_2> callback) {
        String requestParams = Utils.instance.getParam("requestParams");
        try {
            String query = buildUrl(i.a(new c(requestParams)), path);
            l.b.a.a.h.h bridgeModule = Utils.instance.getBridgeModule();
            if (query != null) {
                String decodedQuery = bridgeModule.a(false, "urlDecode", query, null, true).toString();
                Utils utils = Utils.instance;
                String body = utils.encodeBody(params.toString());
                StringBuilder sb = new StringBuilder();
                sb.append("https://");
                sb.append(host);
                sb.append(decodedQuery);
                sb.append("&token=");
                // The token covers the decoded query and the encoded body, so both must match what
                // the server recomputes.
                sb.append(buildToken(decodedQuery, body));
                String url = utils.encodeUrl(sb.toString());
                postJson(url, params, callback);
                Utils.instance.log("JalderelHttpManager", LogLevel.DEBUG, url + "----------" + body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String buildToken(String url, String body) {
        // The key from the launch parameters is appended last before hashing.
        String raw = url + body + BaseInfo.Companion.getInstance().getLaunchParams().g("httpKey");
        Utils.instance.log("JalderelHttpManager", LogLevel.DEBUG, "buildToken=" + url + body);
        return Utils.instance.hash(raw);
    }

    /**
     * Adds the stored ticket token to a copy of params and wraps the callback so success hands
     * over unwrapped data.
     */
    public final void postSignedRequest(String host, String path, c params, d<? super c, ? super Boolean, ? super String, m_2> callback) {
        String requestParams = Utils.instance.getParam("requestParams");
        try {
            String tag = "JalderelHttpManager";
            String query = buildUrl(i.a(new c(requestParams)), path);
            c signedParams = new c(params.toString());
            signedParams.a("tmes_stoken", (Object) TicketsInfo.Companion.getInstance().getTicketsInfo().g("tmesStoken"));
            String body = Utils.instance.encodeBody(signedParams.toString());
            StringBuilder sb = new StringBuilder();
            sb.append("https://");
            sb.append(host);
            sb.append(query);
            sb.append("&sign=");
            // The sign is computed over the undecoded query, unlike getSignedRequest.
            sb.append(buildToken(query, body));
            String url = sb.toString();
            postJson(url, signedParams, new ResponseHandler(callback));
            Utils.instance.log(tag, LogLevel.DEBUG, url + "----------" + body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
