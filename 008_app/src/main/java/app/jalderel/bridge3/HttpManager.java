package app.jalderel.bridge3;

import app.model.BaseInfo;
import app.model.TicketsInfo;
import s.b.a.a.j.t_2;

/* HTTP请求管理器 */
public final class HttpManager {
    public static final HttpManager instance = new HttpManager();

    /* 根据当前的环境，获取主机HOST */
    public final String getHost(int environment) {
        String gId = BaseInfo.companion.getInstance().getGameId();
        if (environment == Environment2.FORMAL.code) {
            return gId + "-api.gameservice.example";
        } else {
            return gId + "-api-test.gameservice.example";
        }
    }

    /* http请求 */
    public final void request(String api, s.b.a.a.i.b.a.c param, t.p.b.d<? super s.b.a.a.i.b.a.c, ? super Boolean, ? super String, t.m> responseCallback) {
        if (api == null) {
            t.p.c.j.a("api");
            throw null;
        }
        else if (param == null) {
            t.p.c.j.a("param");
            throw null;
        }
        else if (responseCallback != null) {
            /* 环境区分：正式环境、测试环境 */
            int env = BaseInfo.companion.getInstance().getHostType();
            /* 游戏ID */
            String gID = BaseInfo.companion.getInstance().getGameId();
            String host = getHost(env);
            // Logged-in users use the /v2 path, a sign parameter and tmes_stoken in the body.
            // Everyone else uses the unversioned path and a token parameter.
            if (JalderelNativeBridge.instance.isLoggedIn()) {
                /* http请求（sign校验方式） */
                requestWithSign(host, "/v2/app/" + gID + "/" + api, param, responseCallback);
            } else {
                /* http请求（token校验方式） */
                requestWithToken(host, "/app/" + gID + "/" + api, param, responseCallback);
            }
        } else {
            t.p.c.j.a("responseCallback");
            throw null;
        }
    }

    /**
     * Any exception while building or posting is printed and swallowed, so responseCallback is not
     * called for those failures.
     */
    public final void requestWithToken(String host,
                                       String value,
                                       s.b.a.a.i.b.a.c requestParams,
                                       t.p.b.d<? super s.b.a.a.i.b.a.c, ? super Boolean, ? super String, t.m> responseCallback) {
        /* 注入参数 */
        String data = JalderelNativeBridge.instance.getNativeData("requestParams");
        try {
            // Native requestParams become the query string; unparsable data ends in the catch
            // block.
            String query = s.b.a.a.a.i.a(new s.b.a.a.i.b.a.c(data));
            String url = buildUrl(query, value);
            s.b.a.a.h.h codecModule = JalderelNativeBridge.instance.getCodecModule();
            if (url != null) {
                // Decoded before hashing so the token covers the same URL text that is sent.
                String decodedUrl = codecModule.a(false, "urlDecode", url, null, true).toString();
                String jsonToStringAsPostBody = JalderelNativeBridge.instance.jsonToStringAsPostBody(requestParams.toString());
                // The token is computed over the path plus the exact body string, so changing
                // either after this point changes what the token covers.
                String fullUrl = "https://" + host + decodedUrl + "&token=" + buildToken(decodedUrl, jsonToStringAsPostBody);
                String requestUrlSpecialProcess = JalderelNativeBridge.instance.requestUrlSpecialProcess(fullUrl);
                postRequest(requestUrlSpecialProcess, requestParams, responseCallback);
                StringBuilder sb = new StringBuilder();
                sb.append(requestUrlSpecialProcess);
                sb.append("----------");
                sb.append(jsonToStringAsPostBody);
                String content = sb.toString();
                if (content != null) {
                    JalderelNativeBridge.instance.log("JalderelHttpManager", LogLevel.DEBUG, content);
                } else {
                    t.p.c.j.a("content");
                    throw null;
                }
            } else {
                t.p.c.j.a("string");
                throw null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void requestWithSign(String host,
                                      String value,
                                      s.b.a.a.i.b.a.c requestParams,
                                      t.p.b.d<? super s.b.a.a.i.b.a.c, ? super Boolean, ? super String, t.m> responseCallback) {
        /* 注入参数 */
        String data = JalderelNativeBridge.instance.getNativeData("requestParams");
        try {
            String query = s.b.a.a.a.i.a(new s.b.a.a.i.b.a.c(data));
            String buildUrl = buildUrl(query, value);
            // A copy is extended, so the caller's requestParams object does not gain the ticket
            // field.
            s.b.a.a.i.b.a.c signedParams = new s.b.a.a.i.b.a.c(requestParams.toString());
            // Added before serializing because the sign covers the body.
            signedParams.a("tmes_stoken", (Object) TicketsInfo.companion.getInstance().getTicketsInfo().h("tmesStoken"));
            String jsonToStringAsPostBody = JalderelNativeBridge.instance.jsonToStringAsPostBody(signedParams.toString());
            // Only this path unwraps the data field through ResponseCallback; the token path hands
            // raw responses to its callback.
            ResponseCallback responseCallback2 = new ResponseCallback(responseCallback);
            String fullUrl = "https://" + host + buildUrl + "&sign=" + buildToken(buildUrl, jsonToStringAsPostBody);
            postRequest(fullUrl, signedParams, responseCallback2);
            StringBuilder sb = new StringBuilder();
            sb.append(fullUrl);
            sb.append("----------");
            /* 日志中不输出含票据的请求体 */
            sb.append(requestParams);
            String content = sb.toString();
            if (content != null) {
                JalderelNativeBridge.instance.log("JalderelHttpManager", LogLevel.DEBUG, content);
                return;
            }
            t.p.c.j.a("content");
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void postRequest(String url,
                                  s.b.a.a.i.b.a.c parameter,
                                  t.p.b.d<? super s.b.a.a.i.b.a.c, ? super Boolean, ? super String, t.m> responseCallback) {
        // Every request carries JSON content-type and accept headers.
        s.b.a.a.i.b.a.c headers = new s.b.a.a.i.b.a.c();
        headers.a_3.put("Content-Type", "application/json");
        headers.a_3.put("Accept", "application/json");
        // The network module is looked up by name on each request.
        Object networkModule = ((t_2) s.b.a.a.g.b.d.c(s.b.a.a.g.a.c.a())).b("KRNetworkModule");
        ((s.b.a.a.h.j) networkModule).a(url, true, parameter, headers, null, 10, responseCallback);
    }

    /**
     * Hash input is path, then body, then httpKey, joined without separators; this order is part
     * of the signature.
     */
    public final String buildToken(String encodeString, String jsonParams) {
        StringBuilder sb = new StringBuilder();
        sb.append(encodeString);
        sb.append(jsonParams);
        String httpKey = BaseInfo.companion.getInstance().getInfo().h("httpKey");
        sb.append(httpKey);
        String content = sb.toString();
        if (content != null) {
            /* 日志中不输出密钥 */
            JalderelNativeBridge.instance.log("JalderelHttpManager", LogLevel.DEBUG, "buildToken=" + encodeString);
            return JalderelNativeBridge.instance.sha256Hash(content);
        }
        t.p.c.j.a("content");
        throw null;
    }

    /**
     * Config is read from common/Config.json once and cached in BaseInfo. A blank file or a parse
     * failure leaves it uncached, so it is tried again on the next call.
     */
    public final String buildUrl(String query, String path) {
        String url;
        BaseInfo baseInfo = BaseInfo.companion.getInstance();
        s.b.a.a.i.b.a.c jalderelConfig = baseInfo.jalderelConfig;
        if (jalderelConfig == null) {
            /* 首次使用时读取并缓存Kuikly配置，读取或解析失败时按无配置处理 */
            String configText = JalderelNativeBridge.instance.readFile("common/Config.json");
            if (!t.u.e.b(configText)) {
                try {
                    /* 构造函数未声明该异常，让编译器允许捕获解析异常 */
                    if (false) {
                        throw (s.b.a.a.i.b.a.b) null;
                    }
                    jalderelConfig = new s.b.a.a.i.b.a.c(configText);
                    baseInfo.jalderelConfig = jalderelConfig;
                    String configLog = "getConfig:" + jalderelConfig.toString();
                    if (configLog == null) {
                        t.p.c.j.a("content");
                        throw null;
                    }
                    JalderelNativeBridge.instance.log("BaseInfo", LogLevel.DEBUG, configLog);
                } catch (s.b.a.a.i.b.a.b e) {
                    jalderelConfig = null;
                }
            }
        }

        if (jalderelConfig != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(path);
            sb.append("?");
            sb.append(query);
            sb.append("&jalderel_version=");
            String baseUrl = sb.toString();
            String content = jalderelConfig.toString();
            if (content != null) {
                JalderelNativeBridge.instance.log("JalderelHttpManager", LogLevel.INFO, content);
                String version_str = jalderelConfig.h("ProductVersion");
                StringBuilder withVersion = new StringBuilder();
                withVersion.append(baseUrl);
                withVersion.append(version_str);
                url = withVersion.toString();
            } else {
                t.p.c.j.a("content");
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
