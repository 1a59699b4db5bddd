/*
 * Builds one report line and posts it to the data dictionary report endpoint. The value list is
 * joined with "|", optionally after seven common fields about the player and game, one of them the
 * current time. The line is wrapped as {"report":[{"key":key_gameId,"value":line}]} and sent
 * through HttpManager, on the signed path or the token path depending on login state.
 * ReportCallback then logs the outcome.
 */
package app.bridge2;

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

import kotlin.collections.CollectionsKt;

import app.core.util.LazyUtil;
import app.json.model.JsonArray;
import app.jalderel.base.BaseInfo;

import java.util.List;

public final class DataReporter {
   public static final DataReporter instance = new DataReporter();

   public final void reportData(String key, List<? extends Object> value, boolean withCommonFields) {
      StringBuilder builder = new StringBuilder();
      if (withCommonFields) {
         NativeBridge2 bridge = NativeBridge2.INSTANCE;
         String time = bridge.formatTime(bridge.getCurrentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
         // The common fields always come in this order: openId2, openId, clientType, gameId, area,
         // time, partition, e.g. "o2|o1|1|g1|area|<time>|p".
         Object[] fields = new Object[]{BaseInfo.companion.getInstance().getOpenId2(), BaseInfo.companion.getInstance().getOpenId(),
                 BaseInfo.companion.getInstance().getBaseInfo().optInt("clientType"), BaseInfo.companion.getInstance().getGameId(),
                 BaseInfo.companion.getInstance().getBaseInfo().optString("area"), time,
                 BaseInfo.companion.getInstance().getBaseInfo().optString("partition")};
         List fieldList = fields.length > 0 ? LazyUtil.asList(fields) : CollectionsKt.emptyList();
         StringBuilder fieldBuilder = new StringBuilder();
         boolean firstField = true;
         for (Object field : fieldList) {
            if (!firstField) {
               fieldBuilder.append("|");
            }
            firstField = false;
            fieldBuilder.append(field);
         }

         String fieldText = fieldBuilder.toString();
         builder.append(fieldText);
      }

      // A separator goes before the first value only when common fields precede it; e.g. fields F
      // and values [5, "x"] give "F|5|x", and without fields "5|x".
      boolean needSeparator = withCommonFields;
      for (Object item : value) {
         if (needSeparator) {
            builder.append("|");
         }
         needSeparator = true;

         builder.append(item);
      }

      JSONObject request = new JSONObject();
      JsonArray reports = new JsonArray();
      JSONObject report = new JSONObject();
      // The key is suffixed with the game id, e.g. key "click" and game "g1" give "click_g1".
      report.put("key", (Object) (key + "_" + BaseInfo.companion.getInstance().getGameId()));
      report.put("value", (Object) builder.toString());
      reports.values.add(report);
      request.values.put("report", reports);
      HttpManager httpManager = HttpManager.instance;
      ReportCallback callback = new ReportCallback(request);
      int hostType = BaseInfo.companion.getInstance().getHostType();
      String host;
      // The formal environment posts to a per-game report host; every other host type uses
      // HttpManager.getHost, which returns the test host for any non-formal code.
      if (hostType == Environment2.FORMAL.getCode()) {
         host = BaseInfo.companion.getInstance().getGameId() + "-report.service.example";
      } else {
         host = httpManager.getHost(hostType);
      }

      // Players who are logged in go through the signed /v2 path and others through the token
      // path; in both cases ReportCallback receives the response.
      if (NativeBridge2.INSTANCE.isLoggedIn()) {
         httpManager.sendSignedRequest(host, "/v2/app/codm/dataDictReport", request, callback);
      } else {
         httpManager.requestWithToken(host, "/app/tmes_api/dataDictReport", request, callback);
      }
   }
}
