package app.bridge2;

import app.core.util.LazyUtil;
import app.json.model.JsonException;
import app.json.model.JsonObject;
import app.jalderel.base.BaseInfo;
import app.jalderel.base.TicketsInfoHolder;
import app.modules.NetworkModule;
import app.modules.StringModule;
import app.pager.PageContext;
import app.pager.PagerRegistry;
import app.registry.ModuleRegistry;
import b.n;

public final class HttpManager {
   public static final HttpManager instance = new HttpManager();

   /**
    * Token is SHA-256 of query, then body, then httpKey concatenated in that order; the server
    * must hash the same order.
    */
   public final String buildToken(String query, String body) {
      String content = query + body + BaseInfo.companion.getInstance().getBaseInfo().getString("httpKey");
      NativeBridge2.INSTANCE.log("JalderelHttpManager", LogLevel.DEBUG, "buildToken=" + query);
      return NativeBridge2.INSTANCE.sha256(content);
   }

   public final String buildUrl(String query, String path) {
      BaseInfo baseInfo = BaseInfo.companion.getInstance();
      JsonObject config = baseInfo.fallbackInfo;
      // The config is cached on BaseInfo only after a successful parse; empty or invalid content
      // leaves it null and is retried next call.
      if (config == null) {
         String configText = NativeBridge2.INSTANCE.reportAndThrow("common/Config.json");
         if (!b.w.e.b(configText)) {
            try {
               config = new JsonObject(configText);
               baseInfo.fallbackInfo = config;
               NativeBridge2.INSTANCE.log("BaseInfo", LogLevel.DEBUG, "getConfig:" + config.toString());
            } catch (Exception e) {
               // the JSON constructor does not declare JsonException, so it is caught through Exception
               if (!(e instanceof JsonException)) {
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
         url = url + config.getString("ProductVersion");
      }

      return url;
   }

   public final void postJson(String url, JsonObject body,
           b.r.b.d<? super JsonObject, ? super Boolean, ? super String, n> callback) {
      JsonObject headers = new JsonObject();
      headers.map.put("Content-Type", "application/json");
      headers.map.put("Accept", "application/json");
      ((NetworkModule) ((ModuleRegistry) PagerRegistry.INSTANCE.getPager(PageContext.INSTANCE.getCurrentPageId()))
              .getModule("KRNetworkModule")).request(url, true, body, headers, null, 10, callback);
   }

   /**
    * Only FORMAL maps to the production host; every other environment code uses the test host.
    */
   public final String getHost(int hostType) {
      String gameId = BaseInfo.companion.getInstance().getGameId();
      return hostType == Environment2.FORMAL.value ? gameId + "-op.service.example" : gameId + "-op-test.service.example";
   }

   public final void requestWithToken(String domain, String path, JsonObject body,
           b.r.b.d<? super JsonObject, ? super Boolean, ? super String, n> callback) {
      String requestParams = NativeBridge2.INSTANCE.getNativeData("requestParams");
      try {
         String query = this.buildUrl(LazyUtil.toQueryString(new JsonObject(requestParams)), path);
         StringModule codec = NativeBridge2.INSTANCE.getCodecModule();
         // The token is computed over the decoded query so it matches what the server sees after
         // decoding.
         String decodedQuery = codec.callMethod(false, "urlDecode", query, null, true).toString();
         String postBody = NativeBridge2.INSTANCE.jsonToPostBody(body.toString());
         // The query already begins with the path, so domain plus query forms the full URL.
         String url = "https://" + domain + decodedQuery + "&token=" + this.buildToken(decodedQuery, postBody);
         String processedUrl = NativeBridge2.INSTANCE.processRequestUrl(url);
         this.postJson(processedUrl, body, callback);
         NativeBridge2.INSTANCE.log("JalderelHttpManager", LogLevel.DEBUG, processedUrl + "----------" + postBody);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public final void sendSignedRequest(String domain, String path, JsonObject body,
           b.r.b.d<? super JsonObject, ? super Boolean, ? super String, n> callback) {
      String requestParams = NativeBridge2.INSTANCE.getNativeData("requestParams");
      try {
         String query = this.buildUrl(LazyUtil.toQueryString(new JsonObject(requestParams)), path);
         // Copies the body so adding tmes_stoken does not change the caller's object.
         JsonObject signedBody = new JsonObject(body.toString());
         signedBody.put("tmes_stoken", (Object) TicketsInfoHolder.companion.getInstance().getTicketsInfo().getString("tmesStoken"));
         String postBody = NativeBridge2.INSTANCE.jsonToPostBody(signedBody.toString());
         // The signature covers the body including tmes_stoken, so the token must be added before
         // jsonToPostBody.
         String url = "https://" + domain + query + "&sign=" + this.buildToken(query, postBody);
         this.postJson(url, signedBody, new SignedRequestCallback(callback));
         NativeBridge2.INSTANCE.log("JalderelHttpManager", LogLevel.DEBUG, url);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
