/*
 * Builds, signs and sends HTTP requests. postSigned and getSigned both read the native
 * requestParams and turn them into a path plus query with buildUrl, which appends the product
 * version from a config it loads into AppConfig. Each then signs that query together with the body
 * text through buildToken and sends the finished URL with postJson. postSigned adds the session
 * ticket to the body and wraps the callback in ResponseHandler. getSigned URL-decodes the query,
 * runs the URL through the native processRequestUrl step and passes the caller's callback straight
 * on.
 */
package app.bridge.empty;

import a.a.a.a.a.i;
import a.a.a.a.h.j;
import a.a.a.a.j.t;
import app.info2.AppConfig;
import app.info2.TicketsInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class JalderelHttpManager {
   public static final JalderelHttpManager instance = new JalderelHttpManager();

   /**
    * The signature is the native sha256 of query, then body, then the app's httpKey, joined with
    * no separators; the two request paths append it as sign or token.
    */
   public final String buildToken(String query, String body) {
      String source = query + body + AppConfig.Companion.getInstance().getAppInfo().f("httpKey");
      // Only the query is logged, keeping the key and the body's session ticket out of the log.
      String content = "buildToken=" + query;
      if (content == null) {
         Intrinsics.throwParameterIsNullException("content");
         throw null;
      }
      NativeBridge2.instance.log("JalderelHttpManager", LogLevel.DEBUG, content);
      return NativeBridge2.instance.sha256(source);
   }

   // Loads common/Config.json once into AppConfig and appends its product version to the url.
   public final String buildUrl(String query, String path) {
      AppConfig appConfig = AppConfig.Companion.getInstance();
      a.a.a.a.i.b.a.c config = appConfig.config;
      // The config is stored on AppConfig only after a successful parse. A blank asset or a parse
      // failure leaves it null, so the next call reads and parses the file again.
      if (config == null) {
         String configText = NativeBridge2.instance.readAssetFile("common/Config.json");
         if (!StringsKt.isBlank(configText)) {
            try {
               // the JSON constructor may throw this exception without declaring it
               if (false) {
                  throw (a.a.a.a.i.b.a.b_2) null;
               }
               config = new a.a.a.a.i.b.a.c(configText);
               appConfig.config = config;
               String content = "getConfig:" + config.toString();
               if (content == null) {
                  Intrinsics.throwParameterIsNullException("content");
                  throw null;
               }
               NativeBridge2.instance.log("BaseInfo", LogLevel.DEBUG, content);
            } catch (a.a.a.a.i.b.a.b_2 parseError) {
               config = null;
            }
         } else {
            config = null;
         }
      }
      // With no config the url ends in "jalderel_version=" with an empty value, e.g.
      // "/p?a=1&jalderel_version=".
      String url = path + "?" + query + "&jalderel_version=";
      if (config != null) {
         String content = config.toString();
         if (content == null) {
            Intrinsics.throwParameterIsNullException("content");
            throw null;
         }
         NativeBridge2.instance.log("JalderelHttpManager", LogLevel.INFO, content);
         String versionedUrl = url + config.f("ProductVersion");
         if (versionedUrl != null) {
            url = versionedUrl;
         }
      }
      return url;
   }

   /**
    * Any value other than FORMAL's 0 selects the test host suffix, including codes outside
    * EmptyMarker; for example, 2 (TEST) and 99 both do.
    */
   public final String getBaseUrl(int environment) {
      String host = AppConfig.Companion.getInstance().getHost();
      if (environment == EmptyMarker.FORMAL.value) {
         return host + "-op.service.example";
      }
      return host + "-op-test.service.example";
   }

   public final void postSigned(String host, String path, a.a.a.a.i.b.a.c params,
         Function3<? super a.a.a.a.i.b.a.c, ? super Boolean, ? super String, Unit> callback) {
      String requestParams = NativeBridge2.instance.getNativeData("requestParams");
      // An exception thrown before postJson, for instance while parsing requestParams, is printed
      // and swallowed, and the callback is then never called.
      try {
         String query = buildUrl(i.a(new a.a.a.a.i.b.a.c(requestParams)), path);
         a.a.a.a.i.b.a.c body = new a.a.a.a.i.b.a.c(params.toString());
         // The ticket goes into the body before the post-body text is made, so the signature
         // computed below covers it.
         body.a("tmes_stoken", (Object) TicketsInfo.companion.getInstance().getTicketsInfo().f("tmesStoken"));
         String postBody = NativeBridge2.instance.jsonToPostBody(body.toString());
         String url = "https://" + host + query + "&sign=" + buildToken(query, postBody);
         // ResponseHandler flattens the data object of a successful response before the caller's
         // callback sees it.
         postJson(url, body, new ResponseHandler(callback));
         String content = url + "----------" + params.toString();
         if (content == null) {
            Intrinsics.throwParameterIsNullException("content");
            throw null;
         }
         NativeBridge2.instance.log("JalderelHttpManager", LogLevel.DEBUG, content);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Sends params as the request body with JSON Content-Type and Accept headers through the
    * KRNetworkModule object, passing the callback on unchanged.
    */
   public final void postJson(String url, a.a.a.a.i.b.a.c params,
         Function3<? super a.a.a.a.i.b.a.c, ? super Boolean, ? super String, Unit> callback) {
      a.a.a.a.i.b.a.c headers = new a.a.a.a.i.b.a.c();
      headers.a_4.put("Content-Type", "application/json");
      headers.a_4.put("Accept", "application/json");
      ((j) ((t) a.a.a.a.g.b_2.d.c(a.a.a.a.g.a_2.c.a())).b("KRNetworkModule")).a(url, true, params, headers, null, 10, callback);
   }

   public final void getSigned(String host, String path, a.a.a.a.i.b.a.c params,
         Function3<? super a.a.a.a.i.b.a.c, ? super Boolean, ? super String, Unit> callback) {
      String requestParams = NativeBridge2.instance.getNativeData("requestParams");
      try {
         String query = buildUrl(i.a(new a.a.a.a.i.b.a.c(requestParams)), path);
         a.a.a.a.h.h codecModule = NativeBridge2.instance.getCodecModule();
         if (query == null) {
            Intrinsics.throwParameterIsNullException("string");
            throw null;
         }
         // The decoded query is both signed and placed in the URL, so the signed text matches the
         // query the request carries.
         String decodedQuery = codecModule.a(false, "urlDecode", query, null, true).toString();
         String postBody = NativeBridge2.instance.jsonToPostBody(params.toString());
         String url = "https://" + host + decodedQuery + "&token=" + buildToken(decodedQuery, postBody);
         // The whole signed URL goes through the native requestUrlSpecialProcess step, and its
         // result is what gets sent and logged.
         String processedUrl = NativeBridge2.instance.processRequestUrl(url);
         // Unlike postSigned, this path hands the caller's callback the raw response rather than
         // one flattened by ResponseHandler.
         postJson(processedUrl, params, callback);
         String content = processedUrl + "----------" + postBody;
         if (content == null) {
            Intrinsics.throwParameterIsNullException("content");
            throw null;
         }
         NativeBridge2.instance.log("JalderelHttpManager", LogLevel.DEBUG, content);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
