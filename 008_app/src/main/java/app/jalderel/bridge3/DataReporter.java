package app.jalderel.bridge3;

import app.model.BaseInfo;
import java.util.List;

/**
 * Builds one pipe-joined data-dictionary record and posts it; the endpoint and signing depend on
 * login state.
 */
public final class DataReporter {

    public static final DataReporter instance = new DataReporter();

    public final void report(final String key, List<? extends Object> list, boolean withBaseInfo) {
        if (key == null) {
            t.p.c.j.a("key");
            throw null;
        }
        if (list == null) {
            t.p.c.j.a("value");
            throw null;
        }
        StringBuilder sb = new StringBuilder();
        // With base info the seven common fields always lead, so caller values start at the eighth
        // pipe-separated slot.
        if (withBaseInfo) {
            // Common fields first: openId|userId|clientType|gameId|area|time|partition
            String formatTime = JalderelNativeBridge.instance.formatTime(JalderelNativeBridge.instance.getTimeMillis(), "yyyy-MM-dd HH:mm:ss");
            List<? extends Object> baseFields = t.o.b.a(new Object[]{BaseInfo.getInstance().getInfo().h("openId"), BaseInfo.getInstance().getUserId(), Integer.valueOf(BaseInfo.getInstance().getInfo().d("clientType")), BaseInfo.getInstance().getGameId(), BaseInfo.getInstance().getInfo().h("area"), formatTime, BaseInfo.getInstance().getInfo().h("partition")});
            StringBuilder sb2 = new StringBuilder();
            for (Object obj : baseFields) {
                if ((sb2.length() > 0 ? 1 : 0) != 0) {
                    sb2.append("|");
                }
                sb2.append(obj);
            }
            String sb3 = sb2.toString();
            t.p.c.j.a(sb3, "strBuilder.toString()");
            sb.append(sb3);
        }
        // Caller values are joined after the base block, so a separator is added only when
        // something already precedes them; with base info off and an empty list the value is an
        // empty string.
        for (Object obj2 : list) {
            if ((sb.length() > 0 ? 1 : 0) != 0) {
                sb.append("|");
            }
            sb.append(obj2);
        }
        s.b.a.a.i.b.a.c params = new s.b.a.a.i.b.a.c();
        s.b.a.a.i.b.a.a reportArray = new s.b.a.a.i.b.a.a();
        s.b.a.a.i.b.a.c reportItem = new s.b.a.a.i.b.a.c();
        // The key carries the game id as a suffix, e.g. "click" with game 12 becomes "click_12".
        reportItem.a("key", (Object) (key + "_" + BaseInfo.getInstance().getGameId()));
        reportItem.a("value", (Object) sb.toString());
        reportArray.a_3.add(reportItem);
        params.a_3.put("report", reportArray);
        final HttpManager httpManager = HttpManager.instance;
        final ReportCallback reportCallback = new ReportCallback(params);
        int hostType = BaseInfo.getInstance().getHostType();
        // Only the formal environment builds a per-game stats host from the game id; every other
        // host type comes from the HTTP manager.
        final String host = hostType == Environment2.FORMAL.code ? s.a.a.a.a.a(BaseInfo.getInstance().getGameId(), "-stats.service.example") : httpManager.getHost(hostType);
        // Logged-in users go through the signed v2 path; others use the token path.
        if (JalderelNativeBridge.instance.isLoggedIn()) {
            httpManager.requestWithSign(host, "/v2/app/codm/dataDictReport", params, reportCallback);
        } else {
            httpManager.requestWithToken(host, "/app/tmes_api/dataDictReport", params, reportCallback);
        }
    }
}
