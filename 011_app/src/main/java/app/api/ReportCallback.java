/*
 * Handles the result of a data-dictionary report request. It is a three-argument function object
 * holding the report payload that was sent. On invocation it takes the response JSON, a success
 * flag and an error message. It logs a debug success line or an error line that includes the
 * payload.
 */
package app.api;

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReportCallback extends Lambda implements Function3 {
    /**
     * The request object as sent; only used for printing in log lines.
     */
    public final JSONObject $reportData;

    public ReportCallback(JSONObject reportData) {
        super(3);
        this.$reportData = reportData;
    }

    /**
     * Arguments arrive untyped and are cast to JSONObject, Boolean and String. A null response or
     * null error message throws, so the transport must pass an empty string when there is no
     * error. Success needs both the flag and a "result" of 0 in the response; a true flag with
     * result 5 is still logged as an error. When the error message is empty, the response text is
     * logged instead, for example "Report {...} error: {\"result\":5} !!!".
     */
    @Override
    public Object invoke(Object dataArg, Object successArg, Object errorMsgArg) {
        JSONObject data = (JSONObject) dataArg;
        boolean success = ((Boolean) successArg).booleanValue();
        String errorMsg = (String) errorMsgArg;
        if (data == null) {
            Intrinsics.throwNpe("data");
            throw null;
        } else if (errorMsg != null) {
            if (success && data.optInt("result") == 0) {
                StringBuilder successBuilder = new StringBuilder("Report ");
                successBuilder.append(this.$reportData);
                successBuilder.append(" success!");
                String successText = successBuilder.toString();
                if (successText != null) {
                    NativeBridge2.INSTANCE.log("JalderelReportManager", LogLevel.DEBUG, successText);
                } else {
                    Intrinsics.throwNpe("content");
                    throw null;
                }
            } else {
                if ((errorMsg.length() == 0 ? 1 : 0) != 0) {
                    errorMsg = data.toString();
                }
                StringBuilder errorBuilder = new StringBuilder("Report ");
                errorBuilder.append(this.$reportData);
                errorBuilder.append(" error: ");
                errorBuilder.append(errorMsg);
                errorBuilder.append(" !!!");
                String errorText = errorBuilder.toString();
                if (errorText != null) {
                    NativeBridge2.INSTANCE.log("JalderelReportManager", LogLevel.ERROR, errorText);
                } else {
                    Intrinsics.throwNpe("content");
                    throw null;
                }
            }
            return Unit.INSTANCE;
        } else {
            Intrinsics.throwNpe("errorMsg");
            throw null;
        }
    }
}
