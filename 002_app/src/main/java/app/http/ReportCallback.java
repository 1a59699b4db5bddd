/*
 * Completion handler for a data-dict report: it receives the response JSON, a success flag and an
 * error message, and logs the outcome under one tag. It keeps the sent request object only to
 * include it in the log text.
 */
package app.http;

import app.json.JsonObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReportCallback extends Lambda implements Function3 {
    public final JsonObject data;

    public ReportCallback(JsonObject jsonObject) {
        super(3);
        this.data = jsonObject;
    }

    @Override
    public Object invoke(Object rawResponse, Object rawSuccess, Object rawErrorMsg) {
        JsonObject jsonObject = (JsonObject) rawResponse;
        boolean success = ((Boolean) rawSuccess).booleanValue();
        String errorMsg = (String) rawErrorMsg;
        if (jsonObject == null) {
            Intrinsics.a("data");
            throw null;
        }
        if (errorMsg == null) {
            Intrinsics.a("errorMsg");
            throw null;
        }
        // Success needs both a true flag and a "result" of 0, so a true flag with a nonzero result
        // is logged as an error.
        if (success && jsonObject.optInt("result") == 0) {
            JalderelBridge jalderelBridge = JalderelBridge.INSTANCE;
            jalderelBridge.log("JalderelReportManager", LogLevel.DEBUG, "Report " + this.data + " success!");
        } else {
            JalderelBridge jalderelBridge2 = JalderelBridge.INSTANCE;
            String errorText = errorMsg;
            // An empty error message is replaced by the response's JSON text, so the log always
            // shows some cause.
            if (errorMsg.length() == 0) {
                errorText = jsonObject.toString();
            }
            jalderelBridge2.log("JalderelReportManager", LogLevel.ERROR, "Report " + this.data + " error: " + errorText + " !!!");
        }
        return Unit.INSTANCE;
    }
}
