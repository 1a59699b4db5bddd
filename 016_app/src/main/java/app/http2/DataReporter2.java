/*
 * Builds one pipe-separated analytics line and posts it to a report endpoint. report can put seven
 * common fields, read from BaseInfo and the server clock, in front of the caller's values. It then
 * wraps the line with a game-suffixed key in a JSON body and picks the host and endpoint from the
 * host type and NativeBridge2.isV2Enabled. The outcome is only logged, through ReportCallback.
 */
package app.http2;

import app.json.JsonArray;
import app.json.JsonObject;
import app.state.BaseInfo;

import java.util.List;

public final class DataReporter2 {
    public static final DataReporter2 instance = new DataReporter2();

    public final void report(String key, List<? extends Object> value, boolean withCommonFields) {
        // A null key or value ends in an exception before anything is built or sent.
        if (key == null) {
            d.p.c.h.a("key");
            throw null;
        } else if (value == null) {
            d.p.c.h.a("value");
            throw null;
        } else {
            StringBuilder sb = new StringBuilder();
            if (withCommonFields) {
                NativeBridge2 nativeBridge = NativeBridge2.instance;
                long serverTime = nativeBridge.getServerTimeMillis();
                // The timestamp is formatted from getServerTimeMillis, not from the device clock.
                String format = nativeBridge.isTimeSynced().formatTime(serverTime, "yyyy-MM-dd HH:mm:ss");
                // Common fields go in this fixed order: openId, uid, clientType, gameId, area,
                // formatted time, partition. Adding or removing one shifts the position of every
                // later field and of all caller values.
                List commonFields = d.o.a.a(new Object[]{BaseInfo.Companion.getInstance().getBaseInfo().getString("openId"), BaseInfo.Companion.getInstance().getUid(), Integer.valueOf(BaseInfo.Companion.getInstance().getBaseInfo().getInt("clientType")), BaseInfo.Companion.getInstance().getGameId(), BaseInfo.Companion.getInstance().getBaseInfo().getString("area"), format, BaseInfo.Companion.getInstance().getBaseInfo().getString("partition")});
                StringBuilder commonBuilder = new StringBuilder();
                boolean firstField = true;
                for (Object field : commonFields) {
                    if (!firstField) {
                        commonBuilder.append("|");
                    }
                    firstField = false;
                    commonBuilder.append(field);
                }
                sb.append(commonBuilder.toString());
            }
            // The first value gets a leading pipe only when the common block is in front of it.
            // Values [a, b] give "a|b" without common fields and "...|partition|a|b" with them. An
            // empty list yields an empty string or just the common block.
            boolean needSeparator = withCommonFields;
            for (Object obj : value) {
                if (needSeparator) {
                    sb.append("|");
                }
                needSeparator = true;
                sb.append(obj);
            }
            JsonObject jsonObject = new JsonObject();
            JsonArray jsonArray = new JsonArray();
            JsonObject entry = new JsonObject();
            // The report key is key, underscore, gameId: key "click" with gameId "g1" becomes
            // "click_g1".
            StringBuilder reportKey = new StringBuilder();
            reportKey.append(key);
            reportKey.append("_");
            reportKey.append(BaseInfo.Companion.getInstance().getGameId());
            entry.put("key", (Object) reportKey.toString());
            entry.put("value", (Object) sb.toString());
            jsonArray.list.add(entry);
            // The body shape is {"report":[{"key":..., "value":...}]}, always with a single entry.
            jsonObject.map.put("report", jsonArray);
            ReportCallback reportCallback = new ReportCallback(jsonObject);
            HttpManager httpManager = HttpManager.instance;
            int hostType = BaseInfo.Companion.getInstance().getHostType();
            String host;
            // The formal environment has its own report host. Every other host type falls through
            // to getHost, which returns the test op host for any non-formal type.
            if (hostType == Environment2.FORMAL.getCode()) {
                StringBuilder reportHost = new StringBuilder();
                reportHost.append(BaseInfo.Companion.getInstance().getGameId());
                reportHost.append("-report.matchcenter.example");
                host = reportHost.toString();
            } else {
                host = httpManager.getHost(hostType);
            }
            // The v2 switch chooses both the endpoint path and the signing scheme; see
            // sendSignedRequest and sendTokenRequest.
            if (NativeBridge2.instance.isV2Enabled()) {
                httpManager.sendSignedRequest(host, "/v2/app/codm/dataDictReport", jsonObject, reportCallback);
            } else {
                httpManager.sendTokenRequest(host, "/app/tmes_api/dataDictReport", jsonObject, reportCallback);
            }
        }
    }
}
