/*
 * Sends one data-dictionary report whose key is the caller's key suffixed with the game id and
 * whose value is a pipe-separated string. When asked, seven common fields from BaseInfo, one of
 * them the formatted current time, come before the caller's values. The body has the shape
 * {"report":[{"key":..,"value":..}]} and goes through HttpManager, signed by postSignedRequest for
 * a logged-in user and by getSignedRequest otherwise. ReportCallback only logs the outcome.
 */
package app.net;

import app.bridge2.Environment2;
import app.bridge2.NativeBridge2;
import app.bridge2.ReportCallback;
import app.jalderel.base.BaseInfo;
import app.json.model.JsonArray;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class ReportManager2 {
    public static final ReportManager2 instance = new ReportManager2();

    /**
     * A null key or a null value list ends in an exception before anything is built. An empty list
     * is allowed, and without common fields it yields an empty value string.
     */
    public final void reportData(String key, List<? extends Object> value, boolean withCommonFields) {
        if (key == null) {
            Intrinsics.checkNotNullParameter(null, "key");
            throw null;
        } else if (value == null) {
            Intrinsics.checkNotNullParameter(null, "value");
            throw null;
        } else {
            StringBuilder sb = new StringBuilder();
            if (withCommonFields) {
                NativeBridge2 utils = NativeBridge2.INSTANCE;
                long now = utils.getCurrentTimeMillis();
                String time = utils.formatTime(now, "yyyy-MM-dd HH:mm:ss");
                // The order is openId2, openId, clientType, game id, area, time, partition.
                List fields = ArraysKt.asList(new Object[]{BaseInfo.companion.getInstance().getOpenId2(),
                        BaseInfo.companion.getInstance().getOpenId(),
                        Integer.valueOf(BaseInfo.companion.getInstance().getBaseInfo().optInt("clientType")),
                        BaseInfo.companion.getInstance().getGameId(),
                        BaseInfo.companion.getInstance().getBaseInfo().optString("area"), time,
                        BaseInfo.companion.getInstance().getBaseInfo().optString("partition")});
                StringBuilder fieldsBuilder = new StringBuilder();
                boolean firstField = true;
                for (Object field : fields) {
                    if (!firstField) {
                        fieldsBuilder.append("|");
                    }
                    firstField = false;
                    fieldsBuilder.append(field);
                }
                sb.append(fieldsBuilder.toString());
            }
            // needSeparator starts true only after common fields, so the first value is joined
            // with a pipe in that case and has no leading pipe otherwise. Example: fields "a|b"
            // with values [1, x] give "a|b|1|x", while values alone give "1|x".
            boolean needSeparator = withCommonFields;
            for (Object next : value) {
                if (needSeparator) {
                    sb.append("|");
                }
                needSeparator = true;
                sb.append(next);
            }
            StringBuilder reportKey = new StringBuilder();
            // Example: key "login" with game id "g" becomes "login_g".
            reportKey.append(key);
            reportKey.append("_");
            reportKey.append(BaseInfo.companion.getInstance().getGameId());
            JSONObject body = new JSONObject();
            JsonArray reports = new JsonArray();
            JSONObject report = new JSONObject();
            report.put("key", (Object) reportKey.toString());
            report.put("value", (Object) sb.toString());
            reports.values.add(report);
            body.values.put("report", reports);
            HttpManager httpManager = HttpManager.instance;
            ReportCallback reportCallback = new ReportCallback(body);
            // Only the FORMAL code gets the dedicated "-report" host; any other code falls back to
            // getHost, which returns the test API host.
            int env = BaseInfo.companion.getInstance().getHostType();
            String host;
            if (env == Environment2.FORMAL.getCode()) {
                host = BaseInfo.companion.getInstance().getGameId() + "-report.api.example";
            } else {
                host = httpManager.getHost(env);
            }
            // Logged-in users post to the v2 endpoint; others go to the tmes_api path.
            if (NativeBridge2.INSTANCE.isLoggedIn()) {
                httpManager.postSignedRequest(host, "/v2/app/codm/dataDictReport", body, reportCallback);
            } else {
                httpManager.getSignedRequest(host, "/app/tmes_api/dataDictReport", body, reportCallback);
            }
        }
    }
}
