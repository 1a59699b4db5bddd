/*
 * Builds one data-dictionary report line and posts it. reportData joins the values with "|",
 * optionally after seven common fields from BaseInfoHolder plus a server-time date. It wraps the
 * line with a game-suffixed key under "report" and picks a host from the environment code.
 * HttpRequester then sends it signed when NativeBridge2 reports a login and unsigned otherwise,
 * and ReportCallback only logs the result.
 */
package app.esports.api;

import app.base2.BaseInfoHolder;

import b.b.a.a.i.b.a.c_2;

import java.util.List;

public final class DataReporter2 {
    public static final DataReporter2 INSTANCE = new DataReporter2();

    /**
     * A null key or value throws before anything is built. Example: addCommonParams false and
     * value [click, 3] give "click|3"; with it true the seven common fields come first, then
     * "|click|3".
     */
    public final void reportData(String key, List<? extends Object> value, boolean addCommonParams) {
        if (key == null) {
            c.p.c.h.a("key");
            throw null;
        }
        if (value == null) {
            c.p.c.h.a("value");
            throw null;
        }
        StringBuilder parts = new StringBuilder();

        if (addCommonParams) {
            NativeBridge2 nativeBridge = NativeBridge2.INSTANCE;
            long now = nativeBridge.getServerTimeMillis();
            // The date is formatted from the server time, not the device clock.
            String dateStr = nativeBridge.getCalendarModule().a(now, "yyyy-MM-dd HH:mm:ss");

            List<Object> extraParts = c.o.a.a(new Object[]{
                    BaseInfoHolder.companion.getInstance().getBaseInfo().f("openId"),
                    BaseInfoHolder.companion.getInstance().getUserId(),
                    Integer.valueOf(BaseInfoHolder.companion.getInstance().getBaseInfo().d("clientType")),
                    BaseInfoHolder.companion.getInstance().getGameId(),
                    BaseInfoHolder.companion.getInstance().getBaseInfo().f("area"),
                    dateStr,
                    BaseInfoHolder.companion.getInstance().getBaseInfo().f("partition")
            });
            StringBuilder sb = new StringBuilder();
            // The flag puts "|" before every element except the first.
            boolean end = false;
            for (Object e : extraParts) {
                if (end) {
                    sb.append("|");
                }
                end = true;
                sb.append(e);
            }
            String prefix = sb.toString();
            c.p.c.h.a(prefix, "strBuilder.toString()");

            parts.append(prefix);
        }

        // Starting the flag at addCommonParams puts one "|" between the prefix and the first
        // value; an empty value list leaves just the prefix, or an empty string when there is no
        // prefix.
        boolean end = addCommonParams;
        for (Object e : value) {
            if (end) {
                parts.append("|");
            }
            end = true;
            parts.append(e);
        }

        c_2 reportInfo = new c_2();
        b.b.a.a.i.b.a.a reportList = new b.b.a.a.i.b.a.a();

        c_2 reportObject = new c_2();
        // The game id is appended, so key "click" for game "g1" becomes "click_g1".
        reportObject.a("key", (Object) (key + "_" + BaseInfoHolder.companion.getInstance().getGameId()));
        reportObject.a("value", (Object) parts.toString());

        reportList.a_3.add(reportObject);
        reportInfo.a_3.put("report", reportList);

        HttpRequester requester = HttpRequester.INSTANCE;
        ReportCallback callback = new ReportCallback(reportInfo);
        int env = BaseInfoHolder.companion.getInstance().getHostType();
        String host;
        // Production uses a dedicated report host; any other environment gets buildHost's test
        // host.
        if (env == Environment2.FORMAL.getCode()) {
            host = BaseInfoHolder.companion.getInstance().getGameId() + "-report.service.example";
        } else {
            host = requester.buildHost(env);
        }

        // The login check picks both the path and the signed flow, which adds the session token to
        // the body.
        if (NativeBridge2.INSTANCE.isLoggedIn()) {
            requester.sendSignedRequest(host, "/v2/app/codm/dataDictReport", reportInfo, callback);
        } else {
            requester.sendRequest(host, "/app/tmes_api/dataDictReport", reportInfo, callback);
        }


    }

}
