package app.jalderel.bridge;

import app.flex.core.CoreUtils;
import app.flex.util.CalendarModule;
import app.flex.util.CalendarOperation;
import app.flex.util.FlexUtil;
import app.json.value.JsonArray;
import app.json.value.ParamMap;
import app.list.BaseInfo;
import app.list.RoomInfoStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.List;

/**
 * Builds "|"-joined report lines and posts them to the report service.
 */
public final class LogLevel {

    public static final LogLevel INSTANCE = new LogLevel();

    /**
     * key is suffixed with the product; isBase prefixes the standard user and time fields before
     * value.
     */
    public final void report(String key, List<? extends Object> value, boolean isBase) {
        if (key == null) {
            Intrinsics.throwParameterIsNullException("key");
            throw null;
        }
        if (value == null) {
            Intrinsics.throwParameterIsNullException("value");
            throw null;
        }
        StringBuilder strBuilder = new StringBuilder();
        if (isBase) {
            DataReporter dataReporter = DataReporter.INSTANCE;
            CalendarModule calendarModule = dataReporter.getCalendarModule();
            // A calendar at time 0 is resolved by native; its result becomes the timestamp in the
            // base fields.
            CalendarModule.Calendar calendar = (CalendarModule.Calendar) calendarModule.newCalendar(0L);
            ParamMap inputParams = new ParamMap();
            inputParams.put("timeMillis", calendar.timeMillis);
            Iterable operations = calendar.operations;
            JsonArray jsonArray = new JsonArray();
            for (CalendarOperation op : (Iterable<CalendarOperation>) operations) {
                ParamMap paramMap = new ParamMap();
                paramMap.put("opt", (Object) op.getOpt());
                paramMap.putInt("field", op.getField().value);
                paramMap.putInt("value", op.getValue());
                String paramMapStr = paramMap.toString();
                jsonArray.list.add(paramMapStr);
            }
            inputParams.put("operations", (Object) jsonArray.toString());
            String jsonStr = FlexUtil.callNativeWithDefaults(calendarModule, false, "method_get_time_in_millis", inputParams.toString(), null, true, 8, null).toString();
            Long milliTime = StringsKt.toLongOrNull(jsonStr);
            // A non-numeric native reply falls back to 0 instead of failing the report.
            long longValue = milliTime != null ? milliTime.longValue() : 0L;
            String dateString = dataReporter.getCalendarModule().format(longValue, "yyyy-MM-dd HH:mm:ss");
            // Field order is the report format:
            // openId|account|clientType|product|area|time|partition.
            List list = e.o.a.a(new Object[]{BaseInfo.Companion.getInstance().getParams().optString("openId"), BaseInfo.Companion.getInstance().getAccount(), Integer.valueOf(BaseInfo.Companion.getInstance().getParams().optInt("clientType")), BaseInfo.Companion.getInstance().getProduct(), BaseInfo.Companion.getInstance().getParams().optString("area"), dateString, BaseInfo.Companion.getInstance().getParams().optString("partition")});
            StringBuilder baseInfoStr = new StringBuilder();
            Iterator it = list.iterator();
            boolean firstItem = true;
            while (it.hasNext()) {
                Object item2 = it.next();
                // The separator is added only between items, so there is no leading "|".
                if (!firstItem) {
                    baseInfoStr.append("|");
                }
                firstItem = false;
                baseInfoStr.append(item2);
            }
            String replaceStr = baseInfoStr.toString();
            Intrinsics.checkExpressionValueIsNotNull(replaceStr, "strBuilder.toString()");
            strBuilder.append(replaceStr);
        }
        boolean needSeparator = isBase;
        for (Object item3 : value) {
            // A flag starting as isBase keeps a single "|" between the base fields and the
            // values, and none before the first value when isBase is false.
            if (needSeparator) {
                strBuilder.append("|");
            }
            needSeparator = true;
            strBuilder.append(item3);
        }
        ParamMap reportBody = new ParamMap();
        JsonArray reportList = new JsonArray();
        ParamMap reportItem = new ParamMap();
        reportItem.put("key", (Object) (key + "_" + BaseInfo.Companion.getInstance().getProduct()));
        reportItem.put("value", (Object) strBuilder.toString());
        // The body is {"report":[{"key":..., "value":...}]} with one entry per call.
        reportList.list.add(reportItem);
        reportBody.map.put("report", reportList);
        HttpManager httpManager = HttpManager.INSTANCE;
        ReportCallback cb = new ReportCallback(reportBody);
        int hostType = BaseInfo.Companion.getInstance().getParams().optInt("hostType");
        String url = hostType == Environment2.FORMAL.getCode() ? BaseInfo.Companion.getInstance().getProduct() + "-report.gamedata.example" : hostType == Environment2.FORMAL.getCode() ? BaseInfo.Companion.getInstance().getProduct() + "-op.gamedata.example" : BaseInfo.Companion.getInstance().getProduct() + "-op-test.gamedata.example";
        // With a stoken the v2 path is used, the token is added to the body and the URL is signed
        // with "&sign=".
        if (DataReporter.INSTANCE.hasStoken()) {
            String requestParamsStr = DataReporter.INSTANCE.getNativeData("requestParams");
            try {
                String url2 = httpManager.buildUrl(CoreUtils.toUrlParams(new ParamMap(requestParamsStr)), "/v2/app/codm/dataDictReport");
                ParamMap bodyData = new ParamMap(reportBody.toString());
                // The stoken is added to a copy, so reportBody itself stays unchanged.
                bodyData.put("tmes_stoken", (Object) RoomInfoStore.Companion.getInstance().getTmesStoken());
                String reqBody = DataReporter.INSTANCE.jsonToPostBody(bodyData.toString());
                String finalUrl = "https://" + url + url2 + "&sign=" + httpManager.buildToken(url2, reqBody);
                // Environment3 flattens the "data" field before ReportCallback checks "result".
                httpManager.post(finalUrl, bodyData, new Environment3(cb));
                DataReporter.INSTANCE.log("JalderelHttpManager", HttpManager2.DEBUG, finalUrl);
                // Exceptions are printed and the report is dropped; nothing is retried.
                return;
            } catch (Exception e1) {
                e1.printStackTrace();
                return;
            }
        }
        String requestParamsStr2 = DataReporter.INSTANCE.getNativeData("requestParams");
        try {
            String url3 = httpManager.buildUrl(CoreUtils.toUrlParams(new ParamMap(requestParamsStr2)), "/app/tmes_api/dataDictReport");
            FlexUtil codec = DataReporter.INSTANCE.getCodecModule();
            // The URL is decoded before signing, so the token covers the decoded form.
            String replaceUrl = codec.callNative(false, "urlDecode", url3, null, true).toString();
            String reqBody2 = DataReporter.INSTANCE.jsonToPostBody(reportBody.toString());
            String finalUrl2 = "https://" + url + replaceUrl + "&token=" + httpManager.buildToken(replaceUrl, reqBody2);
            String requestUrl = DataReporter.INSTANCE.processRequestUrl(finalUrl2);
            // This branch passes cb directly, so responses are not flattened.
            httpManager.post(requestUrl, reportBody, cb);
            DataReporter.INSTANCE.log("JalderelHttpManager", HttpManager2.DEBUG, requestUrl + "----------" + reqBody2);
        } catch (Exception e12) {
            e12.printStackTrace();
        }
    }

    /**
     * Logs whether a report succeeded, including the body it sent.
     */
    public static final class ReportCallback extends Lambda implements Function3 {

        public final ParamMap requestBody;

        public ReportCallback(ParamMap requestBody) {
            super(3);
            this.requestBody = requestBody;
        }

        @Override
        public Object invoke(Object o, Object o1, Object o2) {
            ParamMap data = (ParamMap) o;
            boolean success = (Boolean) o1;
            String errorMsg = (String) o2;
            if (data == null) {
                Intrinsics.throwParameterIsNullException("data");
                throw null;
            }
            if (errorMsg == null) {
                Intrinsics.throwParameterIsNullException("errorMsg");
                throw null;
            }
            // Success needs both the transport flag and a result of 0.
            if (success && data.optInt("result") == 0) {
                String message = new StringBuilder().append("Report ").append(requestBody).append(" success!").toString();
                DataReporter.INSTANCE.log("JalderelReportManager", HttpManager2.DEBUG, message);
            } else {
                // With an empty errorMsg the whole response is logged as the reason.
                String reason = errorMsg.length() == 0 ? data.toString() : errorMsg;
                String message = new StringBuilder().append("Report ").append(requestBody).append(" error: ").append(reason).append(" !!!").toString();
                DataReporter.INSTANCE.log("JalderelReportManager", HttpManager2.ERROR, message);
            }
            return Unit.INSTANCE;
        }
    }
}
