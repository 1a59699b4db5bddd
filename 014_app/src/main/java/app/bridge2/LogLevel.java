/*
 * Builds and sends POST requests to the game's service hosts. postJson picks the host from the
 * host type and the path from login state. requestWithSign or requestWithToken then build the URL
 * from the native requestParams query, the API path and a version from buildUrl. They append a
 * SHA-256 digest from buildToken over the URL, the post body and the httpKey, and pass the request
 * to sendRequest. Config read from an asset file is stored on BaseInfo.fallbackInfo on first
 * success, so later URL builds skip reading it.
 */
package app.bridge2;

import a.b.a.a.h.j;
import a.b.a.a.i.b.a.c;
import a.b.a.a.j.t;

import app.jalderel.base.BaseInfo;
import app.jalderel.base.StatisticalTime;

import b.m;
import b.p.c.h;

public final class LogLevel {
  public static final LogLevel INSTANCE = new LogLevel();

  // 通过 KRNetworkModule 发送请求
  public final void sendRequest(
      String url,
      // 发送的json
      c json,
      // 回调
      b.p.b.d<? super c, ? super Boolean, ? super String, m> callback) {

    // 创建请求头对象
    c headers = new c();
    headers.a_4.put("Content-Type", "application/json");
    headers.a_4.put("Accept", "application/json");

    t networkModule = (t) a.b.a.a.g.b_2.d.c(a.b.a.a.g.a_2.c.a());
    // The network module is looked up by name on each request from the current module registry.
    j requestModule = (j) networkModule.b("KRNetworkModule");

    requestModule.a(url, true, json, headers, null, 10, callback);
  }

  // 拼url
  public final void requestWithToken(
      String host, String api,
      c json,
      b.p.b.d<? super c, ? super Boolean, ? super String, m> callback) {

    NativeBridge3 nativeBridge = NativeBridge3.INSTANCE;

    String nativeData = nativeBridge.getNativeData("requestParams");

    try {
      // If the native requestParams text fails to parse, or any later step throws, the catch
      // prints the stack trace and returns, so the callback is never called.
      c requestParams = new c(nativeData);
      String buildUrl = buildUrl(a.b.a.a.a.i.a(requestParams), api);

      a.b.a.a.h.h codecModule = nativeBridge.getCodecModule();

      if (buildUrl != null) {
        // The token path URL-decodes the built URL before hashing, so the token covers the decoded
        // form. The finished URL then also passes through processRequestUrl.
        String decodedUrl = codecModule.a(false, "urlDecode", buildUrl, null, true).toString();
        String postBody = nativeBridge.toPostBody(json.toString());

        String url = "https://" + host + decodedUrl + "&token=" + buildToken(decodedUrl, postBody);

        String processUrl = nativeBridge.processRequestUrl(url);

        // Here the caller's callback is passed as is, so it receives the raw response rather than
        // the flattened data that HttpManager gives the signed path.
        sendRequest(processUrl, json, callback);

        String content = processUrl + "----------" + postBody;

        if (content == null) {
          h.a("content");
          throw null;
        }
        nativeBridge.log("JalderelHttpManager", DataReporter.DEBUG, content);

        return;
      }
      h.a("string");

    } catch (Exception e) {
      e.printStackTrace();
      return;
    }
    throw null;
  }

  // 拼url + post请求
  public final void requestWithSign(
      // 域名
      String host,
      String api,
      // 参数
      c json,
      b.p.b.d<? super c, ? super Boolean, ? super String, m> callback) {

    NativeBridge3 nativeBridge = NativeBridge3.INSTANCE;
    String nativeData = nativeBridge.getNativeData("requestParams");

    try {
      c requestParams = new c(nativeData);
      String buildUrl = buildUrl(a.b.a.a.a.i.a(requestParams), api);

      c json2 = new c(json.toString());

      String TICKEST_INFO_FIELD = "tmesStoken";

      // 当前登录 stoken
      String tmesStoken =
          StatisticalTime.Companion.getInstance().getTicketsInfo().f(TICKEST_INFO_FIELD);
      // The stoken goes into json2, built from the text of json, and json2 is the object that is
      // hashed and sent.
      json2.a("tmes_stoken", (Object) tmesStoken);

      // json 转 字符串
      String postBody = nativeBridge.toPostBody(json2.toString());

      // Unlike the token path, the signed path hashes the URL without decoding it and appends sign
      // rather than token.
      String url = "https://" + host + buildUrl + "&sign=" + buildToken(buildUrl, postBody);

      sendRequest(url, json2, new HttpManager(callback));

      String content = url;

      if (content != null) {
        nativeBridge.log("JalderelHttpManager", DataReporter.DEBUG, content);
        return;
      }
      h.a("content");

    } catch (Exception e) {
      e.printStackTrace();
      return;
    }
    throw null;
  }


  // 拼token
  public final String buildToken(String url, String postBody) {
      // The digest input is URL, body and httpKey concatenated in that order. Any change to the
      // order or to either side's body text changes every sign and token.
      String str =  url + postBody + BaseInfo.Companion.getInstance11().getBaseInfo().f("httpKey");
      // 日志中不输出 httpKey
      String content = "buildToken=" + url;

      if (content == null) {
          h.a("content");
          throw null;
      }

      NativeBridge3.INSTANCE.log("JalderelHttpManager", DataReporter.DEBUG, content);

      return NativeBridge3.INSTANCE.sha256(str);
  }

  // 拼url
  public final String buildUrl(String query, String api) {
    // For example api "/app/g/x", query "a=1" and ProductVersion "2.0" give
    // "/app/g/x?a=1&jalderel_version=2.0".
    BaseInfo baseInfo = BaseInfo.Companion.getInstance11();
    c config = baseInfo.fallbackInfo;
    // Ends with an empty jalderel_version= so a version can be appended straight after; with no
    // config the parameter stays empty.
    String url = api + "?" + query + "&jalderel_version=";

    if (config == null) {
      // The asset is read only while fallbackInfo is unset. Once a parse succeeds, the cached
      // config is reused.
      String content =  NativeBridge3.INSTANCE.readAssetFile("common/Config.json");

        if (!b.u.e.b(content)) {
            try {
              // 使下面对 JSON 解析异常的捕获可以通过编译
              if (false) {
                throw (a.b.a.a.i.b.a.b_2) null;
              }
              c json = new c(content);
              baseInfo.fallbackInfo = json;
              config = baseInfo.fallbackInfo;

              String configLog = "getConfig:" + config.toString();
              if (configLog == null) {
                h.a("content");
                throw null;
              }

              NativeBridge3.INSTANCE.log("BaseInfo", DataReporter.DEBUG, configLog);

          } catch (a.b.a.a.i.b.a.b_2 ex) {
            // 配置解析失败时不使用配置
          }
        }
    }

    if (config != null) {
        String info = config.toString();
        if (info != null) {
          NativeBridge3.INSTANCE.log("JalderelHttpManager", DataReporter.INFO, info);
          String str1 = url + config.f("ProductVersion");
          return str1;
        }else {
            h.a("content");
            throw null;
        }
    }

    return url;
  }


  // 分发请求
  public final void postJson(String api,
                            c param,
                            b.p.b.d<? super c, ? super Boolean, ? super String, m> responseCallback) {


    if (api == null) {
      h.a("api");
      throw null;
    } else if (param == null) {
        h.a("param");
        throw null;
      } else if (responseCallback == null) {
          h.a("responseCallback");
          throw null;
        } else {

          c baseInfo = BaseInfo.Companion.getInstance11().getBaseInfo();
          String HOST_TYPE_FIELD = "hostType";

          int hostType = baseInfo.d(HOST_TYPE_FIELD);

          String gameId = BaseInfo.Companion.getInstance11().getGameId();

          String host = getHost(hostType);

          // Logged in gives /v2/app/<gameId>/<api> signed; otherwise /app/<gameId>/<api> with a
          // token.
          if (NativeBridge3.INSTANCE.isLoggedIn()) {
            // 已登录

            requestWithSign(host, "/v2/app/" + gameId + "/" + api, param, responseCallback);

          } else {
            // 未登录
            requestWithToken(host, "/app/" + gameId + "/" + api, param, responseCallback);
          }
        }
  }

  /**
   * Only the formal value maps to the -op host; every other value, unknown ones included, maps to
   * -op-test.
   */
  public final String getHost(int hostType) {
      String gameId = BaseInfo.Companion.getInstance11().getGameId();
    if (hostType == Environment3.FORMAL.value) {
        return gameId + "-op.service.example";
    } else {
        return gameId + "-op-test.service.example";
    }
  }


}
