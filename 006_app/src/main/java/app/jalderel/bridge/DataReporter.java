/*
 * Builds one data-dictionary report and sends it over HTTP. reportData joins optional player and
 * session fields with the caller's values into one pipe-separated string. It places that string
 * under a "report" array, keyed by the report name and the game id. It then picks a host from the
 * environment and an endpoint from the login state, and hands over a ReportCallback that logs the
 * result.
 */
package app.jalderel.bridge;

import java.util.List;

import app.list.BaseInfoHolder;

public final class DataReporter {

    public static final DataReporter INSTANCE = new DataReporter();

    /**
     * When z is true, the value starts with seven base fields, and list items follow, each
     * separated by "|". For example, z false with the list [3, "a"] gives "3|a". An empty list
     * with z false gives an empty value.
     */
    public final void reportData(String str, List<? extends Object> list, boolean z) {
        String jSONObject;
        if (str == null) {
            e.p.c.h.a("key");
            throw null;
        }
        if (list == null) {
            e.p.c.h.a("value");
            throw null;
        }
        StringBuilder sb = new StringBuilder();
        if (z) {
            JalderelNativeBridge jalderelNativeBridge = JalderelNativeBridge.instance;
            long serverTime = jalderelNativeBridge.getServerTime();
            d.b.a.a.h.a calendarModule = jalderelNativeBridge.getCalendarModule();
            String timeStr = calendarModule.a(serverTime, "yyyy-MM-dd HH:mm:ss");
            StringBuilder sb2 = new StringBuilder();
            boolean first = true;
            // The field order is fixed: openId, uid, clientType, gameId, area, formatted server
            // time, partition. Changing it shifts every later position in the value.
            for (Object obj : e.o.a.a(new Object[]{BaseInfoHolder.Companion.getInstance().getBaseInfo().f("openId"), BaseInfoHolder.Companion.getInstance().getUid(), Integer.valueOf(BaseInfoHolder.Companion.getInstance().getBaseInfo().d("clientType")), BaseInfoHolder.Companion.getInstance().getGameId(), BaseInfoHolder.Companion.getInstance().getBaseInfo().f("area"), timeStr, BaseInfoHolder.Companion.getInstance().getBaseInfo().f("partition")})) {
                if (!first) {
                    sb2.append("|");
                }
                first = false;
                sb2.append(obj);
            }
            String sb3 = sb2.toString();
            e.p.c.h.a((Object) sb3, "strBuilder.toString()");
            sb.append(sb3);
        }
        // Seeding with z puts a "|" before the first list item only when the base fields were
        // written, so no value starts with a separator.
        boolean needSeparator = z;
        for (Object obj2 : list) {
            if (needSeparator) {
                sb.append("|");
            }
            needSeparator = true;
            sb.append(obj2);
        }
        d.b.a.a.i.b.a.c paramMap = new d.b.a.a.i.b.a.c();
        d.b.a.a.i.b.a.a jsonArray = new d.b.a.a.i.b.a.a();
        d.b.a.a.i.b.a.c paramMap2 = new d.b.a.a.i.b.a.c();
        // The key is the report name, then "_", then the game id. For example, "login" with game
        // 123 gives "login_123".
        paramMap2.a("key", (Object) (str + '_' + BaseInfoHolder.Companion.getInstance().getGameId()));
        paramMap2.a("value", (Object) sb.toString());
        jsonArray.a_3.add(paramMap2);
        paramMap.a_3.put("report", jsonArray);
        HttpManager httpManager = HttpManager.INSTANCE;
        ReportCallback callback = new ReportCallback(paramMap);
        int environment = BaseInfoHolder.Companion.getInstance().getEnvironment();
        // The formal environment builds its host from the game id. Every other environment asks
        // HttpManager for its host.
        if (environment == Environment.FORMAL.getValue()) {
            jSONObject = BaseInfoHolder.Companion.getInstance().getGameId() + "-report.data-center.example";
        } else {
            jSONObject = httpManager.getHost(environment);
        }
        // Logged-in users go through the authorized post to the v2 path; everyone else uses the
        // plain path.
        if (JalderelNativeBridge.instance.isLoggedIn()) {
            httpManager.postAuthorized(jSONObject, "/v2/app/codm/dataDictReport", paramMap, callback);
        } else {
            httpManager.post(jSONObject, "/app/tmes_api/dataDictReport", paramMap, callback);
        }
    }
}
