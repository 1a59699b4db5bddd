/*
 * Logs the outcome of one report request under JalderelReportManager, quoting the report body it
 * was created with.
 */
package app.http2;

import app.json.JsonObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import util.StringHelper;

/**
 * 记录上报结果的回调
 */
public final class ReportCallback extends Lambda implements Function3 {
    /**
     * The report JSON from DataReporter, used only to label the log lines.
     */
    public final JsonObject body;

    public ReportCallback(JsonObject jsonObject) {
        super(3);
        this.body = jsonObject;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        JsonObject jsonObject = (JsonObject) obj;
        boolean bool = (Boolean) obj2;
        String str = (String) obj3;
        // Null data or errorMsg throws through Intrinsics before any logging.
        if (jsonObject == null) {
            Intrinsics.throwParameterIsNullException("data");
            throw null;
        } else if (str != null) {
            // Success needs both the flag true and result 0 and logs at DEBUG; anything else logs
            // at ERROR.
            if (bool && jsonObject.getInt("result") == 0) {
                StringBuilder builder = StringHelper.newBuilder("Report ");
                builder.append(this.body);
                builder.append(" success!");
                String sb = builder.toString();
                if (sb != null) {
                    DataReporter2.instance.log("JalderelReportManager", HttpManager.DEBUG, sb);
                } else {
                    Intrinsics.throwParameterIsNullException("content");
                    throw null;
                }
            } else {
                // An empty errorMsg is replaced by the response JSON, so a failure with message ""
                // and response {"result":5} logs "Report <body> error: {"result":5} !!!".
                if (str.length() == 0) {
                    str = jsonObject.toString();
                }
                StringBuilder errorBuilder = StringHelper.newBuilder("Report ");
                errorBuilder.append(this.body);
                errorBuilder.append(" error: ");
                errorBuilder.append(str);
                errorBuilder.append(" !!!");
                String sb2 = errorBuilder.toString();
                if (sb2 != null) {
                    DataReporter2.instance.log("JalderelReportManager", HttpManager.ERROR, sb2);
                } else {
                    Intrinsics.throwParameterIsNullException("content");
                    throw null;
                }
            }
            return Unit.INSTANCE;
        } else {
            Intrinsics.throwParameterIsNullException("errorMsg");
            throw null;
        }
    }
}
