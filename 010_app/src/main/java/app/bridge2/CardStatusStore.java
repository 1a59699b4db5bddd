/*
 * Builds one pipe-separated report line and posts it as a single key/value entry under "report".
 * When type is true, the line starts with seven common fields: two open ids, client type, game id,
 * area, the current time formatted to seconds, and partition. Each item of value then follows,
 * joined by "|". The key gets "_" and the game id appended. Logged-in users go through the signed
 * request path and others through the token path, and ReportCallback only logs the outcome.
 */
package app.bridge2;

import app.jalderel.base.BaseInfo;

import java.util.Iterator;
import java.util.List;

public final class CardStatusStore {

    public static final CardStatusStore INSTANCE = new CardStatusStore();

    public final void report(String key, List<? extends Object> value, boolean type) {
        if (key == null) {
            b.p.c.h.a("key");
            throw null;
        }
        if (value == null) {
            b.p.c.h.a("value");
            throw null;
        }

        StringBuilder strBuilder = new StringBuilder();
        if (type) {
            String date;
            NativeBridge2 bridge = NativeBridge2.INSTANCE;
            long time = bridge.getCurrentTimeMillis();
            date = bridge.getCalendarModule().a(time, "yyyy-MM-dd HH:mm:ss");

            // The seven fields are joined in this order with "|" between them, so values a to g
            // give "a|b|c|d|e|f|g". With value [x, y] the final line is "a|b|c|d|e|f|g|x|y", and
            // with type false it is just "x|y".
            List arr = b.o.a_2.a(new Object[]{BaseInfo.Companion.getInstance().getBaseInfo().f("openId"), BaseInfo.Companion.getInstance().getOpenId(), Integer.valueOf(BaseInfo.Companion.getInstance().getBaseInfo().d("clientType")), BaseInfo.Companion.getInstance().getGameId(), BaseInfo.Companion.getInstance().getBaseInfo().f("area"), date, BaseInfo.Companion.getInstance().getBaseInfo().f("partition")});
            StringBuilder builderTemp = new StringBuilder();
            Iterator iterator = arr.iterator();
            boolean firstField = true;
            while (iterator.hasNext()) {
                Object elem = iterator.next();
                if (!firstField) {
                    builderTemp.append("|");
                }
                firstField = false;
                builderTemp.append(elem);
            }

            String common = builderTemp.toString();
            b.p.c.h.a(common, "strBuilder.toString()");
            strBuilder.append(common);

        }


        List routeValue = value;
        Iterator valueIterator = routeValue.iterator();
        boolean firstValue = !type;
        while (valueIterator.hasNext()) {
            Object elem = valueIterator.next();
            // The first value gets a "|" only when the common prefix was written.
            if (!firstValue) {
                strBuilder.append("|");
            }
            firstValue = false;
            strBuilder.append(elem);
        }

        a.b.a.a.h.b.a.c body = new a.b.a.a.h.b.a.c();
        a.b.a.a.h.b.a.a_2 report = new a.b.a.a.h.b.a.a_2();

        a.b.a.a.h.b.a.c obj = new a.b.a.a.h.b.a.c();
        String gameId = BaseInfo.Companion.getInstance().getGameId();
        // For example, key "card" with game id "g1" is sent as "card_g1".
        String gameKey = key + "_" + gameId;

        obj.a("key", (Object) gameKey);
        obj.a("value", (Object) strBuilder.toString());

        report.a_4.add(obj);

        body.a_4.put("report", report);
        String url = "/v2/app/codm/dataDictReport";
        String oldUrl = "/app/tmes_api/dataDictReport";
        HttpManager httpManager = HttpManager.instance;
        b.p.b.d<? super a.b.a.a.h.b.a.c, ? super Boolean, ? super String, b.m> callback = new ReportCallback(body);
        int environment = BaseInfo.Companion.getInstance().getHostType();
        String host;
        // Only the formal host type builds the report host from the game id; every other type
        // reuses HttpManager.getHost.
        if (environment == Environment3.FORMAL.getValue()) {
            host = BaseInfo.Companion.getInstance().getGameId() + "-report.gamehub.example";
        } else {
            host = httpManager.getHost(environment);
        }

        // The body and callback are the same either way; only the path and the way the URL is
        // signed differ.
        if (NativeBridge2.INSTANCE.isLoggedIn()) {
            httpManager.sendSignedRequest(host, url, body, callback);
        } else {
            httpManager.requestWithToken(host, oldUrl, body, callback);
        }

    }
}
