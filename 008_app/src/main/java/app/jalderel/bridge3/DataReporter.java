/*
 * Builds one report line from the caller's values, optionally preceded by seven common fields, and
 * sends it as the single item of a "report" array to a stats endpoint. The line is pipe-joined and
 * the key gets the game id as a suffix. The host and path depend on the environment and on whether
 * a login token is present. The request's outcome goes to a ReportCallback made from the same
 * params.
 */
package app.jalderel.bridge3;

import app.bridge2.Environment2;
import app.bridge2.NativeBridge2;
import app.bridge2.ReportCallback;
import app.jalderel.base.BaseInfo;
import app.json.model.JsonArray;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class DataReporter {

    public static final DataReporter instance = new DataReporter();

    /**
     * A null key or a null values list throws before anything is sent. For example, values
     * ["click", 3] without base info give the value "click|3"; with base info the seven common
     * fields come first, then "|click|3".
     */
    public final void report(final String key, List<? extends Object> values, boolean withBaseInfo) {
        if (key == null) {
            Intrinsics.checkNotNullParameter(null, "key");
            throw null;
        }
        if (values == null) {
            Intrinsics.checkNotNullParameter(null, "value");
            throw null;
        }
        StringBuilder sb = new StringBuilder();
        if (withBaseInfo) {
            // Common fields first: openId|userId|clientType|gameId|area|time|partition
            String formatTime = NativeBridge2.INSTANCE.formatTime(NativeBridge2.INSTANCE.getCurrentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
            // The time field is the current time formatted through the native bridge, so each call
            // stamps its own send time. Area, partition and clientType are read with the opt
            // accessors, so absent entries do not throw here.
            List<? extends Object> baseFields = ArraysKt.asList(new Object[]{BaseInfo.companion.getInstance().getOpenId2(), BaseInfo.companion.getInstance().getOpenId(), Integer.valueOf(BaseInfo.companion.getInstance().getBaseInfo().optInt("clientType")), BaseInfo.companion.getInstance().getGameId(), BaseInfo.companion.getInstance().getBaseInfo().optString("area"), formatTime, BaseInfo.companion.getInstance().getBaseInfo().optString("partition")});
            StringBuilder baseBuilder = new StringBuilder();
            boolean first = true;
            for (Object field : baseFields) {
                if (!first) {
                    baseBuilder.append("|");
                }
                first = false;
                baseBuilder.append(field);
            }
            String baseText = baseBuilder.toString();
            Intrinsics.checkNotNullExpressionValue(baseText, "strBuilder.toString()");
            sb.append(baseText);
        }
        // Caller values are joined after the base block, a separator before each value but a
        // first one without base info; with base info off and an empty list the value is an
        // empty string.
        boolean firstValue = !withBaseInfo;
        for (Object value : values) {
            if (!firstValue) {
                sb.append("|");
            }
            firstValue = false;
            sb.append(value);
        }
        JSONObject params = new JSONObject();
        JsonArray reportArray = new JsonArray();
        JSONObject reportItem = new JSONObject();
        // For example, key "login" with game id 12 is sent as "login_12".
        reportItem.put("key", (Object) (key + "_" + BaseInfo.companion.getInstance().getGameId()));
        reportItem.put("value", (Object) sb.toString());
        reportArray.values.add(reportItem);
        params.values.put("report", reportArray);
        final HttpManager httpManager = HttpManager.instance;
        final ReportCallback reportCallback = new ReportCallback(params);
        int hostType = BaseInfo.companion.getInstance().getHostType();
        // In the formal environment the host is built from the game id; every other host type is
        // resolved by HttpManager.getHost.
        final String host = hostType == Environment2.FORMAL.value ? BaseInfo.companion.getInstance().getGameId() + "-stats.service.example" : httpManager.getHost(hostType);
        // Logged-in users get a signed request to one path and others a token request to another;
        // both carry the same params and callback.
        if (NativeBridge2.INSTANCE.isLoggedIn()) {
            httpManager.requestWithSign(host, "/v2/app/codm/dataDictReport", params, reportCallback);
        } else {
            httpManager.requestWithToken(host, "/app/tmes_api/dataDictReport", params, reportCallback);
        }
    }
}
