/*
 * Posts JSON bodies to the game's servers through the Kuikly network module. A request URL joins
 * the path, the host's requestParams turned into a query string, and a jalderel_version from the
 * config file, which is cached on BaseInfo after the first good read. requestWithToken appends a
 * token and sendSignedRequest appends a sign, both hashed by the host from the query, the post
 * body and the httpKey. The signed variant also adds tmes_stoken to the body, and postJson chooses
 * between the two by login state.
 */
package app.bridge2;

import com.tencent.kuikly.core.manager.PagerManager;
import com.tencent.kuikly.core.module.BridgeModule;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

import app.core.util.LazyUtil;
import com.tencent.kuikly.core.nvi.serialization.json.JsonException;
import app.jalderel.base.BaseInfo;
import app.jalderel.base.TicketsInfoHolder;
import com.tencent.kuikly.core.module.NetworkModule;

public final class HttpManager {
   public static final HttpManager instance = new HttpManager();

   /**
    * Query, body and httpKey are joined with no separator, e.g. query "a=1", body "{}" and key "k"
    * hash the text "a=1{}k".
    */
   public final String buildToken(String query, String body) {
      String content = query + body + BaseInfo.companion.getInstance().getBaseInfo().optString("httpKey");
      // Only the query is logged; the key stays out of the log.
      NativeBridge2.INSTANCE.log("JalderelHttpManager", LogLevel.DEBUG, "buildToken=" + query);
      return NativeBridge2.INSTANCE.sha256(content);
   }

   public final String buildUrl(String query, String path) {
      BaseInfo baseInfo = BaseInfo.companion.getInstance();
      // fallbackInfo caches the parsed config; while it is null, each call reads
      // common/Config.json from the host again.
      JSONObject config = baseInfo.fallbackInfo;
      if (config == null) {
         String configText = NativeBridge2.INSTANCE.reportAndThrow("common/Config.json");
         if (!StringsKt.isBlank(configText)) {
            try {
               config = new JSONObject(configText);
               baseInfo.fallbackInfo = config;
               NativeBridge2.INSTANCE.log("BaseInfo", LogLevel.DEBUG, "getConfig:" + config.toString());
            } catch (Exception e) {
               // the JSON constructor does not declare JsonException, so it is caught through Exception
               if (!(e instanceof JsonException)) {
                  // Any other exception propagates; only a JSON parse error leaves the URL without
                  // a version.
                  throw e;
               }
               config = null;
            }
         } else {
            config = null;
         }
      }

      // Without config the URL ends with an empty jalderel_version, e.g. "/p?a=1&jalderel_version=".
      String url = path + "?" + query + "&jalderel_version=";
      if (config != null) {
         NativeBridge2.INSTANCE.log("JalderelHttpManager", LogLevel.INFO, config.toString());
         url = url + config.optString("ProductVersion");
      }

      return url;
   }

   public final void postWithCallback(String url, JSONObject body,
           Function3<? super JSONObject, ? super Boolean, ? super String, Unit> callback) {
      // The network module is looked up on the page current at call time, so the request belongs
      // to whichever page that is.
      JSONObject headers = new JSONObject();
      headers.values.put("Content-Type", "application/json");
      headers.values.put("Accept", "application/json");
      ((NetworkModule) PagerManager.getPager(PagerManager.getCurrentPagerId())
              .getModule("KRNetworkModule")).request(url, true, body, headers, null, 10, callback);
   }

   /**
    * Sends to the page server's API of this name: signed-in players on the signed /v2 path, others
    * with a token on the older path.
    */
   public final void postJson(String api, JSONObject param,
           Function3<? super JSONObject, ? super Boolean, ? super String, Unit> responseCallback) {
      String gameId = BaseInfo.companion.getInstance().getGameId();
      // The host follows BaseInfo's host type through getHost.
      String host = getHost(BaseInfo.companion.getInstance().getHostType());
      if (NativeBridge2.INSTANCE.isLoggedIn()) {
         sendSignedRequest(host, "/v2/app/" + gameId + "/" + api, param, responseCallback);
      } else {
         requestWithToken(host, "/app/" + gameId + "/" + api, param, responseCallback);
      }
   }

   public final String getHost(int hostType) {
      String gameId = BaseInfo.companion.getInstance().getGameId();
      // Any code other than FORMAL's 0, unknown codes included, selects the test host.
      return hostType == Environment2.FORMAL.value ? gameId + "-op.service.example" : gameId + "-op-test.service.example";
   }

   public final void requestWithToken(String domain, String path, JSONObject body,
           Function3<? super JSONObject, ? super Boolean, ? super String, Unit> callback) {
      // Any exception from here up to the post, such as a failed parse of requestParams, is caught
      // below: the stack trace is printed and nothing is sent, so callback is not called.
      String requestParams = NativeBridge2.INSTANCE.getNativeData("requestParams");
      try {
         String query = this.buildUrl(LazyUtil.toQueryString(new JSONObject(requestParams)), path);
         BridgeModule codec = NativeBridge2.INSTANCE.getCodecModule();
         // The token is computed over the URL-decoded query, and the decoded form is also what
         // goes into the URL.
         String decodedQuery = codec.callNative(false, "urlDecode", query, null, true).toString();
         String postBody = NativeBridge2.INSTANCE.jsonToPostBody(body.toString());
         // The game.server system property, when set, replaces the https host.
         String url = System.getProperty("game.server", "https://" + domain) + decodedQuery + "&token=" + this.buildToken(decodedQuery, postBody);
         // The host may rewrite the finished URL, and the rewritten one is the one posted.
         String processedUrl = NativeBridge2.INSTANCE.processRequestUrl(url);
         this.postWithCallback(processedUrl, body, callback);
         NativeBridge2.INSTANCE.log("JalderelHttpManager", LogLevel.DEBUG, processedUrl + "----------" + postBody);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public final void sendSignedRequest(String domain, String path, JSONObject body,
           Function3<? super JSONObject, ? super Boolean, ? super String, Unit> callback) {
      String requestParams = NativeBridge2.INSTANCE.getNativeData("requestParams");
      try {
         String query = this.buildUrl(LazyUtil.toQueryString(new JSONObject(requestParams)), path);
         // A new object is parsed from the body's text, and tmes_stoken is added to it rather than
         // to the caller's body.
         JSONObject signedBody = new JSONObject(body.toString());
         signedBody.put("tmes_stoken", (Object) TicketsInfoHolder.companion.getInstance().getTicketsInfo().optString("tmesStoken"));
         String postBody = NativeBridge2.INSTANCE.jsonToPostBody(signedBody.toString());
         // Unlike requestWithToken, this signs the query without URL decoding or host rewriting,
         // and the hash goes into a sign parameter.
         String url = System.getProperty("game.server", "https://" + domain) + query + "&sign=" + this.buildToken(query, postBody);
         // The caller's callback is wrapped in Environment3 before the post.
         this.postWithCallback(url, signedBody, new Environment3(callback));
         NativeBridge2.INSTANCE.log("JalderelHttpManager", LogLevel.DEBUG, url);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
