/*
 * Sends one data-dictionary report line to a collector service. The line is built by joining
 * optional session fields and the caller's values with "|". It is wrapped as a single key/value
 * entry in a "report" array. The request is sent signed when the user is logged in, or with a
 * token otherwise, and a ReportCallback logs the outcome.
 */
package app.api;

import app.base.bridge.BaseInfo;
import app.json.model.JsonArray;

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * A stateless singleton reached through INSTANCE.
 */
public final class DataDictReporter {
    public static final DataDictReporter INSTANCE = new DataDictReporter();

    /**
     * Builds one pipe-joined line and posts it under the key suffixed with the game id. Throws
     * after the Intrinsics.throwNpe call when key or value is null.
     */
    public final void report(String key, List<? extends Object> value, boolean withBaseInfo) {
        if (key == null) {
            Intrinsics.throwNpe("key");
            throw null;
        } else if (value == null) {
            Intrinsics.throwNpe("value");
            throw null;
        } else {
            StringBuilder sb = new StringBuilder();
            if (withBaseInfo) {
                NativeBridge2 nativeBridge2 = NativeBridge2.INSTANCE;
                String time = nativeBridge2.formatTime(nativeBridge2.getServerTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                // Base fields in fixed order: openId, uid, clientType, game id, area, formatted
                // server time, partition; seven slots, so six separators.
                List<Object> baseFields = CollectionsKt.listOf(new Object[]{BaseInfo.companion.getInstance().getCachedInfo().optString("openId"), BaseInfo.companion.getInstance().getUid(), Integer.valueOf(BaseInfo.companion.getInstance().getCachedInfo().optInt("clientType")), BaseInfo.companion.getInstance().getGameId(), BaseInfo.companion.getInstance().getCachedInfo().optString("area"), time, BaseInfo.companion.getInstance().getCachedInfo().optString("partition")});
                StringBuilder fieldsBuilder = new StringBuilder();
                int fieldIndex = 0;
                for (Object field : baseFields) {
                    // A separator is added before every field but the first, so an empty field
                    // still keeps its own slot in the line.
                    if (fieldIndex++ > 0) {
                        fieldsBuilder.append("|");
                    }
                    fieldsBuilder.append(field);
                }
                String fields = fieldsBuilder.toString();
                Intrinsics.checkNotNullExpressionValue(fields, "strBuilder.toString()");
                sb.append(fields);
            }
            // Starting at 1 when base info was written puts a separator before the first item. For
            // example, base "o|u|1|g|a|t|p" with [3, "x"] gives "o|u|1|g|a|t|p|3|x". An empty
            // value list then leaves only the base fields, and with no base info it leaves an
            // empty line.
            int itemIndex = withBaseInfo ? 1 : 0;
            for (Object item : value) {
                // Without base info, items are joined as they are. For example, [3, "x"] gives
                // "3|x", and ["", "x"] gives "|x".
                if (itemIndex++ > 0) {
                    sb.append("|");
                }
                sb.append(item);
            }
            JSONObject requestData = new JSONObject();
            JsonArray reportList = new JsonArray();
            JSONObject reportItem = new JSONObject();
            // The posted key carries the game id, so key "k" with game id "g" becomes "k_g".
            reportItem.put("key", (Object) (key + "_" + BaseInfo.companion.getInstance().getGameId()));
            reportItem.put("value", (Object) sb.toString());
            reportList.values.add(reportItem);
            requestData.values.put("report", reportList);
            JalderelHttpManager jalderelHttpManager = JalderelHttpManager.INSTANCE;
            // The callback keeps the whole request object so it can be printed in the result log.
            ReportCallback reportCallback = new ReportCallback(requestData);
            int hostType = BaseInfo.companion.getInstance().getHostType();
            // The formal host type builds its host from the game id; every other type asks the
            // HTTP manager for its host.
            String host = hostType == Environment2.FORMAL.getCode() ? BaseInfo.companion.getInstance().getGameId() + "-collector.stats.example" : jalderelHttpManager.getHost(hostType);
            // Login state picks both the request style and the endpoint path.
            if (NativeBridge2.INSTANCE.isLoggedIn()) {
                jalderelHttpManager.sendSignedRequest(host, "/v2/app/codm/dataDictReport", requestData, reportCallback);
            } else {
                jalderelHttpManager.sendTokenRequest(host, "/app/tmes_api/dataDictReport", requestData, reportCallback);
            }
        }
    }
}
