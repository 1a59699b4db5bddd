/*
 * Sends one data-dictionary report. report joins optional common fields and the given values with
 * "|", pairs the line with a host-suffixed key inside a payload, and picks a host by environment.
 * It then sends the payload through JalderelHttpManager with a ReportCallback that logs the
 * outcome. The signed POST path is used when a ticket token is present, and the other path
 * otherwise.
 */
package app.bridge.empty;

import app.info2.AppConfig;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ReportManager2 {
   public static final ReportManager2 instance = new ReportManager2();

   public final void report(String key, List<? extends Object> values, boolean withCommonFields) {
      if (key == null) {
         Intrinsics.throwParameterIsNullException("key");
         throw null;
      }
      if (values == null) {
         Intrinsics.throwParameterIsNullException("value");
         throw null;
      }
      StringBuilder builder = new StringBuilder();
      if (withCommonFields) {
         NativeBridge2 bridge = NativeBridge2.instance;
         long serverTime = bridge.getServerTimeMillis();
         // The server time from the calendar module, formatted to the second, is one of the common
         // fields.
         String formattedTime = bridge.getCalendarModule().a(serverTime, "yyyy-MM-dd HH:mm:ss");
         List commonFields = CollectionsKt.listOf(new Object[]{AppConfig.Companion.getInstance().getAppInfo().f("openId"), AppConfig.Companion.getInstance().getUserId(),
               Integer.valueOf(AppConfig.Companion.getInstance().getAppInfo().d("clientType")), AppConfig.Companion.getInstance().getHost(),
               AppConfig.Companion.getInstance().getAppInfo().f("area"), formattedTime, AppConfig.Companion.getInstance().getAppInfo().f("partition")});
         StringBuilder commonBuilder = new StringBuilder();
         boolean firstField = true;
         for (Object field : commonFields) {
            if (!firstField) {
               commonBuilder.append("|");
            }
            firstField = false;
            commonBuilder.append(field);
         }
         String commonText = commonBuilder.toString();
         Intrinsics.checkExpressionValueIsNotNull(commonText, "strBuilder.toString()");
         builder.append(commonText);
      }

      // With common fields present, the first value also gets a leading "|" that joins it to them.
      // Example: values [7, "x"] give "7|x" on their own, or "...|partition|7|x" with common
      // fields; an empty values list adds nothing.
      boolean firstValue = !withCommonFields;
      for (Object value : values) {
         if (!firstValue) {
            builder.append("|");
         }
         firstValue = false;
         builder.append(value);
      }

      a.a.a.a.i.b.a.c payload = new a.a.a.a.i.b.a.c();
      a.a.a.a.i.b.a.a_2 reports = new a.a.a.a.i.b.a.a_2();
      a.a.a.a.i.b.a.c entry = new a.a.a.a.i.b.a.c();
      // The key ends with "_" and the host; for example, key login on host h1 gives login_h1.
      entry.a("key", (Object) (key + "_" + AppConfig.Companion.getInstance().getHost()));
      entry.a("value", (Object) builder.toString());
      reports.a_4.add(entry);
      payload.a_4.put("report", reports);
      JalderelHttpManager httpManager = JalderelHttpManager.instance;
      ReportCallback callback = new ReportCallback(payload);
      int environment = AppConfig.Companion.getInstance().getEnvironment();
      String host;
      // Non-FORMAL environments go through getBaseUrl, which then always returns the test host.
      if (environment == EmptyMarker.FORMAL.getValue()) {
         host = AppConfig.Companion.getInstance().getHost() + "-report.service.example";
      } else {
         host = httpManager.getBaseUrl(environment);
      }

      if (NativeBridge2.instance.hasValidToken()) {
         httpManager.postSigned(host, "/v2/app/codm/dataDictReport", payload, callback);
      } else {
         httpManager.getSigned(host, "/app/tmes_api/dataDictReport", payload, callback);
      }
   }
}
