/*
 * Builds one pipe-delimited report line from an optional prefix of session fields plus the
 * caller's values, wraps it as {"report":[{"key":..., "value":...}]} and sends it through
 * Environment3 with a ReportCallback that logs the outcome. The host depends on the host type from
 * BaseInfo2, and the endpoint depends on whether JalderelBridge sees a login.
 */
package app.http;

import app.json.JsonArray;
import app.json.JsonObject;
import app.jalderel.list.BaseInfo2;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class DataDictReporter {

    public static final DataDictReporter INSTANCE = new DataDictReporter();

    public final void reportData(String str, List<? extends Object> list, boolean withBaseInfo) {
        if (str == null) {
            Intrinsics.a("key");
            throw null;
        }
        if (list == null) {
            Intrinsics.a("value");
            throw null;
        }
        StringBuilder sb = new StringBuilder();
        // With withBaseInfo set, seven session values are joined with "|" ahead of the caller's
        // values: open id, uid, client type, game id, area, server time formatted to the second,
        // and partition.
        if (withBaseInfo) {
            String formattedTime = JalderelBridge.INSTANCE.getCalendarModule2().formatTime(JalderelBridge.INSTANCE.getServerTimeMillis(), "yyyy-MM-dd HH:mm:ss");
            List baseFields = d.p.a.a(new Object[]{BaseInfo2.Companion.getInstance().getBaseInfo().optString("openId"), BaseInfo2.Companion.getInstance().getUid(), Integer.valueOf(BaseInfo2.Companion.getInstance().getBaseInfo().optInt("clientType")), BaseInfo2.Companion.getInstance().getGameId(), BaseInfo2.Companion.getInstance().getBaseInfo().optString("area"), formattedTime, BaseInfo2.Companion.getInstance().getBaseInfo().optString("partition")});
            StringBuilder sb2 = new StringBuilder();
            boolean needsSeparator = false;
            for (Object obj : baseFields) {
                if (needsSeparator) {
                    sb2.append("|");
                }
                needsSeparator = true;
                sb2.append(obj);
            }
            String baseText = sb2.toString();
            Intrinsics.a((Object) baseText, "strBuilder.toString()");
            sb.append(baseText);
        }
        // Starting the flag at withBaseInfo puts a "|" between the prefix and the first list
        // value, and no leading "|" without the prefix. Example: prefix "o|u|1|g|a|t|p" with list
        // [5, "x"] gives "o|u|1|g|a|t|p|5|x"; an empty list leaves only the prefix, or "" without
        // it.
        boolean needsSeparator = withBaseInfo;
        for (Object obj2 : list) {
            if (needsSeparator) {
                sb.append("|");
            }
            needsSeparator = true;
            sb.append(obj2);
        }
        JsonObject jsonObject = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        JsonObject jsonObject2 = new JsonObject();
        // The key carries the game id as a suffix, so key "login" with game id 7 is sent as
        // "login_7".
        jsonObject2.put("key", str + "_" + BaseInfo2.Companion.getInstance().getGameId());
        jsonObject2.put("value", sb.toString());
        jsonArray.list.add(jsonObject2);
        jsonObject.map.put("report", jsonArray);
        Environment3 environment = Environment3.instance;
        ReportCallback reportCallback = new ReportCallback(jsonObject);
        int hostType = BaseInfo2.Companion.getInstance().getHostType();
        String host;
        // Only the formal host type uses a per-game metrics host; every other type uses the base
        // host that Environment3 maps for it.
        if (hostType == Environment2.FORMAL.getCode()) {
            host = BaseInfo2.Companion.getInstance().getGameId() + "-metrics.service.example";
        } else {
            host = environment.getBaseHost(hostType);
        }
        // Logged-in sessions send a signed request to the v2 path, and the rest send a token
        // request to the other path.
        if (JalderelBridge.INSTANCE.isLoggedIn()) {
            environment.requestWithSign(host, "/v2/app/codm/dataDictReport", jsonObject, reportCallback);
        } else {
            environment.requestWithToken(host, "/app/tmes_api/dataDictReport", jsonObject, reportCallback);
        }
    }
}
