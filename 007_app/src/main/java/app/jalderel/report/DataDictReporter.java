/*
 * Builds one pipe-delimited report line and posts it to a stats endpoint. reportData can start the
 * line with seven common fields from BaseInfoManager, joined by commonParams, and then adds the
 * caller's values. It wraps the result, with a key that has the game id appended, into a
 * one-element "report" array. It then picks a host from the host type and sends the request
 * through JalderelHttpManager. The request is signed when NativeBridge2 reports a login and
 * token-based otherwise, and ReportCallback logs the outcome.
 */
package app.jalderel.report;

import app.json.model.JsonArray;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import app.jalderel.bridge2.BaseInfoManager;
import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class DataDictReporter {
    /**
     * Stateless singleton; all work happens inside reportData.
     */
    public static final DataDictReporter INSTANCE = new DataDictReporter();

    /**
     * key and values must be non-null, because the Kotlin parameter check throws before the
     * unreachable throw null; withCommonParams decides whether the shared identity fields start
     * the value.
     */
    public final void reportData(String key, List<? extends Object> values, boolean withCommonParams) {
        if (key == null) {
            Intrinsics.checkNotNullParameter(null, "key");
            throw null;
        }
        if (values == null) {
            Intrinsics.checkNotNullParameter(null, "value");
            throw null;
        }
        StringBuilder strBuilder = new StringBuilder();
        if (withCommonParams) {
            NativeBridge2 nativeBridge = NativeBridge2.INSTANCE;
            // The time comes from the native clock through NativeBridge2 and is formatted to whole
            // seconds.
            String reportTime = nativeBridge.formatTime(nativeBridge.getTimeInMillis(), "yyyy-MM-dd HH:mm:ss");
            // The field order is fixed (openId, uid, clientType, game id, area, report time,
            // partition), so the receiving side can rely on position alone.
            strBuilder.append(commonParams(ArraysKt.asList(new Object[]{
                    BaseInfoManager.Companion.getInstance().getBaseInfo().optString("openId"),
                    BaseInfoManager.Companion.getInstance().getUid(),
                    Integer.valueOf(BaseInfoManager.Companion.getInstance().getBaseInfo().optInt("clientType")),
                    BaseInfoManager.Companion.getInstance().getGameId(),
                    BaseInfoManager.Companion.getInstance().getBaseInfo().optString("area"),
                    reportTime,
                    BaseInfoManager.Companion.getInstance().getBaseInfo().optString("partition")
            })));
        }
        // A separator goes between values and after the common fields, so with common params the
        // first value also follows a pipe. With no common params and values [3, "a"] the result is
        // "3|a". An empty list yields an empty value, or just the common fields.
        boolean needSeparator = withCommonParams;
        for (Object arg : values) {
            if (needSeparator) {
                strBuilder.append("|");
            }
            needSeparator = true;
            strBuilder.append(arg);
        }
        JSONObject args = new JSONObject();
        JsonArray jsonArray = new JsonArray();
        JSONObject jsonObject = new JSONObject();
        // The key is namespaced by game: key "login" with game id "g1" is sent as "login_g1".
        jsonObject.put("key", key + "_" + BaseInfoManager.Companion.getInstance().getGameId());
        jsonObject.put("value", strBuilder.toString());
        jsonArray.values.add(jsonObject);
        // The payload shape is {"report":[{"key":...,"value":...}]}, which always holds a single
        // entry.
        args.values.put("report",jsonArray);
        JalderelHttpManager httpManager = JalderelHttpManager.INSTANCE;

        int hostType = BaseInfoManager.Companion.getInstance().getHostType();
        String url;
        // The formal environment builds its host from the game id; every other host type asks the
        // HTTP manager for the host.
        if (hostType == Environment2.FORMAL.getCode()) {
            url =  BaseInfoManager.Companion.getInstance().getGameId() + "-stats.gamedata.example" ;
        }else {
            url = httpManager.getHost(hostType);
        }
        // The callback keeps the payload so the success or error log can show what was sent.
        ReportCallback callback = new ReportCallback(args);
        // The signed route and the token route use different paths, so the login state decides
        // both the auth style and the endpoint.
        if (NativeBridge2.INSTANCE.isLoggedIn()) {
            httpManager.requestWithSign(url, "/v2/app/codm/dataDictReport", args, callback);
        } else {
            httpManager.requestWithToken(url, "/app/tmes_api/dataDictReport", args, callback);
        }
    }

    /**
     * Joins the items with "|" and adds no leading or trailing pipe: [a, b, c] gives "a|b|c", an
     * empty list gives "", and a null element is written as "null".
     */
    private final String commonParams(List<?> params) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object arg : params) {
            if (!first) {
                sb.append("|");
            }
            first = false;
            sb.append(arg);
        }
        return sb.toString();
    }
}
