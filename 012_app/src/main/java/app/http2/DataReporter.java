/*
 * Builds one data-dictionary report line and posts it to the game's report host. report joins the
 * caller's values with |, optionally after seven common fields from BaseInfo and a time string
 * produced by the native calendar module. It wraps the line as {"report":[{"key":…,"value":…}]}
 * and picks a host from BaseInfo's hostType and gameId. DataReporter2.isV2Api selects between two
 * request builds. Both builds use HttpClient.buildUrl and buildToken and end in ReportCallback,
 * the v2 build through Environment2.
 */
package app.http2;

import app.bridge.storage.BridgeModule;
import app.bridge.storage.Operation;
import app.bridge.storage.calendar.CalendarOperations;
import app.core.util2.CoreUtilsKt;
import app.json.JsonArray;
import app.json.JsonObject;
import app.state.BaseInfo;
import app.state.TicketsInfo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

public final class DataReporter {
    public static final DataReporter instance = new DataReporter();

    /**
     * 使用日志接口上报日志
     * @param key 上报的 key，会拼上 gameId
     * @param list 上报的字段，以 | 分隔
     * @param z 是否在前面拼上公共字段
     */
    public final void report(String key, List<? extends Object> list, boolean z) {
        // A null key or list throws through Intrinsics before anything is built; a null list
        // reaches the final else branch.
        if (key == null) {
            Intrinsics.throwParameterIsNullException("key");
            throw null;
        } else if (list != null) {
            StringBuilder sb = new StringBuilder();
            // z true prefixes the common header. The calendar state from getCalendars(0L) is
            // serialised as {"timeMillis":…,"operations":"[…]"}, where each operation is a JSON
            // string of opt, field code and value, and that JSON is the argument of
            // method_get_time_in_millis.
            if (z) {
                DataReporter2 reporter2 = DataReporter2.instance;
                CalendarOperations callOperations = (CalendarOperations) reporter2.getCalendarModule().getCalendars(0L);
                JsonObject jsonObject2 = new JsonObject();
                jsonObject2.put("timeMillis", callOperations.timeMillis);
                Iterable opt = callOperations.operations;
                JsonArray jsonArray = new JsonArray();
                for (Operation opt2 : (Iterable<Operation>) opt) {
                    JsonObject jsonObject3 = new JsonObject();
                    jsonObject3.put("opt", (Object) opt2.getOpt());
                    jsonObject3.putValue("field", opt2.getField().code);
                    jsonObject3.putValue("value", opt2.getValue());
                    String operationStr = jsonObject3.toString();
                    jsonArray.values.add(operationStr);
                }
                jsonObject2.put("operations", (Object) jsonArray.toString());
                // 由原生侧计算当前时间，失败时按 0 处理
                Long timeMillis = StringsKt.toLongOrNull(BridgeModule.callModule(callOperations.outer, false, "method_get_time_in_millis", jsonObject2.toString(), null, true, 8, null).toString());
                long longValue = timeMillis != null ? timeMillis.longValue() : 0L;
                // The returned millis are formatted as yyyy-MM-dd HH:mm:ss, so after a failed
                // parse the header carries the formatted value of 0.
                String format = reporter2.getCalendarModule().format(longValue, "yyyy-MM-dd HH:mm:ss");
                // Header order is openId, uid, clientType, gameId, area, formatted time,
                // partition; the loop below joins these seven values with |, e.g.
                // "o1|u1|2|g1|a1|<time>|p1".
                List list2 = d.o.a.a(new Object[]{BaseInfo.Companion.getInstance().getBaseInfo().getString("openId"), BaseInfo.Companion.getInstance().getUid(),
                        Integer.valueOf(BaseInfo.Companion.getInstance().getBaseInfo().getInt("clientType")), BaseInfo.Companion.getInstance().getGameId(),
                        BaseInfo.Companion.getInstance().getBaseInfo().getString("area"), format, BaseInfo.Companion.getInstance().getBaseInfo().getString("partition")});
                StringBuilder sb2 = new StringBuilder();
                boolean firstField = true;
                for (Object obj : list2) {
                    if (!firstField) {
                        sb2.append("|");
                    }
                    firstField = false;
                    sb2.append(obj);
                }
                String sb3 = sb2.toString();
                Intrinsics.checkExpressionValueIsNotNull(sb3, "strBuilder.toString()");
                sb.append(sb3);
            }
            // firstValue starts false when a header exists, so the first caller value still gets a
            // leading |: header H and list [5,"x"] give "H|5|x". With z false the same list gives
            // "5|x", and an empty list leaves the header alone or an empty value.
            boolean firstValue = !z;
            for (Object obj2 : list) {
                if (!firstValue) {
                    sb.append("|");
                }
                firstValue = false;
                sb.append(obj2);
            }
            JsonObject jsonObject5 = new JsonObject();
            JsonArray jsonArray2 = new JsonArray();
            JsonObject jsonObject6 = new JsonObject();
            // The key sent is the caller key plus _ and gameId, e.g. "click" with gameId "g1"
            // becomes "click_g1".
            jsonObject6.put("key", (Object) (key + "_" + BaseInfo.Companion.getInstance().getGameId()));
            jsonObject6.put("value", (Object) sb.toString());
            jsonArray2.values.add(jsonObject6);
            jsonObject5.map.put("report", jsonArray2);
            HttpClient httpClient = HttpClient.instance;
            ReportCallback reportCallback = new ReportCallback(jsonObject5);
            // hostType equal to FORMAL's value 0 selects the gameId-report host; other values go
            // to the else branch, where the host is chosen again from hostType.
            int hostType = BaseInfo.Companion.getInstance().getBaseInfo().getInt("hostType");
            String host;
            if (hostType == ErrorMessages.FORMAL.getValue()) {
                host = BaseInfo.Companion.getInstance().getGameId() + "-report.gamedata.example";
            } else {
                String gameId = BaseInfo.Companion.getInstance().getGameId();
                if (hostType == ErrorMessages.FORMAL.getValue()) {
                    host = gameId + "-op.gamedata.example";
                } else {
                    host = gameId + "-op-test.gamedata.example";
                }
            }
            // In the v2 build the path from buildUrl is signed as is. The body is a re-parsed copy
            // of the report object plus tmes_stoken from TicketsInfo, so the legacy object stays
            // untouched. The signature covers the encoded body, while sendRequest receives the
            // plain copy. Environment2 wraps ReportCallback so the response is merged before it is
            // logged.
            if (DataReporter2.instance.isV2Api()) {
                String requestParams = DataReporter2.instance.getNativeData("requestParams");
                try {
                    String path = httpClient.buildUrl(CoreUtilsKt.toUrlParams(new JsonObject(requestParams)), "/v2/app/codm/dataDictReport");
                    JsonObject body = new JsonObject(jsonObject5.toString());
                    body.put("tmes_stoken", (Object) TicketsInfo.Companion.getInstance().getStoken());
                    String encodedBody = DataReporter2.instance.encodeBody(body.toString());
                    String url = "https://" + host + path + "&sign=" + httpClient.buildToken(path, encodedBody);
                    httpClient.sendRequest(url, body, new Environment2(reportCallback));
                    String content = url;
                    if (content == null) {
                        Intrinsics.throwParameterIsNullException("content");
                        throw null;
                    }
                    DataReporter2.instance.log("JalderelHttpManager", HttpManager.DEBUG, content);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            // The legacy build passes the path through the native urlDecode before signing and
            // appends the signature as token. The whole URL then goes through encodeUrl, and the
            // unmodified report object is sent with ReportCallback directly.
            String requestParams = DataReporter2.instance.getNativeData("requestParams");
            try {
                String path = httpClient.buildUrl(CoreUtilsKt.toUrlParams(new JsonObject(requestParams)), "/app/tmes_api/dataDictReport");
                BridgeModule bridgeModule = DataReporter2.instance.getBridgeModule();
                if (path == null) {
                    Intrinsics.throwParameterIsNullException("string");
                    throw null;
                }
                String decodedPath = bridgeModule.callNative(false, "urlDecode", path, null, true).toString();
                String encodedBody = DataReporter2.instance.encodeBody(jsonObject5.toString());
                String url = "https://" + host + decodedPath + "&token=" + httpClient.buildToken(decodedPath, encodedBody);
                String finalUrl = DataReporter2.instance.encodeUrl(url);
                httpClient.sendRequest(finalUrl, jsonObject5, reportCallback);
                // The debug log pairs the final URL and the encoded body, split by a run of
                // dashes.
                String content = finalUrl + "----------" + encodedBody;
                if (content == null) {
                    Intrinsics.throwParameterIsNullException("content");
                    throw null;
                }
                DataReporter2.instance.log("JalderelHttpManager", HttpManager.DEBUG, content);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            Intrinsics.throwParameterIsNullException("value");
            throw null;
        }
    }
}
