/*
 * Builds one pipe-separated report line from a key and a list of values and posts it to a report
 * endpoint. When a timestamp is requested, the line starts with seven common fields, the sixth
 * being the current time fetched and formatted through the calendar module. The values follow that
 * prefix. The line is wrapped as the single item under report, keyed by the key plus the game id.
 * The request is signed when logged in and tokened otherwise, and ReportCallback logs the outcome.
 */
package app.bridge2;

import a.b.a.a.h.n;
import a.b.a.a.i.b.a.c;

import app.jalderel.base.BaseInfo;

import b.p.c.h;

import java.util.Iterator;
import java.util.List;

public final class CardStatusStore {
  public static final CardStatusStore INSTANCE = new CardStatusStore();

  /**
   * A null key or value reaches throw null, which raises a NullPointerException before anything is
   * built or sent.
   */
  public final void report(String key, List<? extends Object> value, boolean withTimestamp) {
    if (key == null) {
      h.a("key");
      throw null;
    } else if (value == null) {
        h.a("value");
        throw null;
      } else {
        StringBuilder combinedBuilder = new StringBuilder();

        String str;

          if (withTimestamp) {

              NativeBridge3 nativeBridge = NativeBridge3.INSTANCE;

            // 通过日历模块取当前时间
            a.b.a.a.h.a_2.a_3 calendar = (a.b.a.a.h.a_2.a_3) nativeBridge.getCalendarModule().a(0L);
            c timeJson = new c();
            // The calendar's stored time and its pending operations are packed into one request,
            // each operation recorded as opt, field and value, so the native time call sees the
            // same state as the calendar object.
            timeJson.a("timeMillis", calendar.b);
            Iterable operationList = calendar.a;
            a.b.a.a.i.b.a.a_2 operations = new a.b.a.a.i.b.a.a_2();
            for (n operation : (Iterable<n>) operationList) {
              c operationJson = new c();
              operationJson.a("opt", (Object) operation.b());
              operationJson.b("field", operation.a().a);
              operationJson.b("value", operation.c());
              operations.a_4.add(operationJson.toString());
            }
            timeJson.a("operations", (Object) operations.toString());
            // The native reply is parsed as text to a Long; when that gives null the time is
            // formatted from 0 instead.
            Long timeMillis = b.u.e.a(a.b.a.a.h.h.a(calendar.this$0, false, "method_get_time_in_millis",
                timeJson.toString(), null, true, 8, null).toString());

            str = nativeBridge.formatTime(timeMillis != null ? timeMillis.longValue() : 0L, "yyyy-MM-dd HH:mm:ss");

            // 公共字段用 | 拼接，作为上报内容的开头
            List fields = b.o.a_2.a(
              new Object[] {
                BaseInfo.Companion.getInstance11().getOpenId2(),
                BaseInfo.Companion.getInstance11().getOpenId(),
                  Integer.valueOf(BaseInfo.Companion.getInstance11().getBaseInfo().d("clientType")),
                  BaseInfo.Companion.getInstance11().getGameId(),
                  BaseInfo.Companion.getInstance11().getBaseInfo().f("area"),
                str,
                  BaseInfo.Companion.getInstance11().getBaseInfo().f("partition")
            });
            // Fields are joined with no leading or trailing pipe, so the seven fields give six
            // pipes.
            StringBuilder fieldBuilder = new StringBuilder();
            boolean firstField = true;
            for (Object field : fields) {
              if (!firstField) {
                fieldBuilder.append("|");
              }
              firstField = false;
              fieldBuilder.append(field);
            }
            String strValue = fieldBuilder.toString();
              h.a((Object) strValue, "strBuilder.toString()");
              combinedBuilder.append(strValue);
        }

        Iterator iterator = value.iterator();
        // With a timestamp the prefix is already present, so even the first value gets a pipe:
        // prefix P and values ["a","b"] give "P|a|b".
        boolean needSeparator = withTimestamp;
        while (iterator.hasNext()) {

          Object item = iterator.next();

          // The separator goes before each value except a first one without a timestamp, so then
          // values ["a","b"] become "a|b" with no leading pipe.
          if (needSeparator) {
            // value前面加个|
              combinedBuilder.append("|");
          }
          needSeparator = true;
            combinedBuilder.append(item);
        }

        c json = new c();

        a.b.a.a.i.b.a.a_2 reportList = new a.b.a.a.i.b.a.a_2();
        c reportItem = new c();
        String gameId = BaseInfo.Companion.getInstance11().getGameId();

        // For example, key "card" with game id "g1" gives "card_g1".
        String reportKey = key + "_" + gameId;
        reportItem.a("key", (Object) reportKey);
        str = combinedBuilder.toString();
        reportItem.a("value", (Object) str);
        reportList.a_4.add(reportItem);
        json.a_4.put("report", reportList);

        LogLevel httpManager = LogLevel.INSTANCE;
        ReportCallback callback = new ReportCallback(json);
        int hostType = BaseInfo.Companion.getInstance11().getHostType();

        // Only the formal host type uses the report host; any other type goes through getHost,
        // which for a non-formal value returns the -op-test host.
        String host = hostType == Environment3.FORMAL.getValue() ?
                (String) (BaseInfo.Companion.getInstance11().getGameId() + "-report.service.example")
                :
                (String) httpManager.getHost(hostType);


        NativeBridge3 nativeBridge2 = NativeBridge3.INSTANCE;

        // The two branches also differ in path: /v2/app/codm/dataDictReport when signed,
        // /app/tmes_api/dataDictReport when tokened.
        if (nativeBridge2.isLoggedIn()) {

          httpManager.requestWithSign(host, "/v2/app/codm/dataDictReport", json, callback);
        } else {

          httpManager.requestWithToken(host, "/app/tmes_api/dataDictReport", json, callback);
        }
    }
  }
}
