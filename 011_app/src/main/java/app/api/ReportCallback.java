package app.api;

import app.json.array.JSONObject2;
import h.m;
import h.p.c.i;
import h.p.c.j;

/**
 * Reports the outcome of a data-dict request. Its three arguments are the response data, a success
 * flag and an error message.
 */
public final class ReportCallback extends j implements h.p.b.d {
    public final JSONObject2 $reportData;

    public ReportCallback(JSONObject2 reportData) {
        super(3);
        this.$reportData = reportData;
    }

    @Override // h.p.b.d
    public Object a(Object dataArg, Object successArg, Object errorMsgArg) {
        JSONObject2 data = (JSONObject2) dataArg;
        boolean success = ((Boolean) successArg).booleanValue();
        String errorMsg = (String) errorMsgArg;
        // Data must be non-null even on failure. A null value throws.
        if (data == null) {
            i.a("data");
            throw null;
        } else if (errorMsg != null) {
            // A report counts as a success only when the flag is true and the response "result" is
            // 0. Anything else is logged as an error.
            if (success && data.getInt("result") == 0) {
                StringBuilder successBuilder = new StringBuilder("Report ");
                successBuilder.append(this.$reportData);
                successBuilder.append(" success!");
                String successText = successBuilder.toString();
                if (successText != null) {
                    NativeBridge2.INSTANCE.log("JalderelReportManager", LogLevel.DEBUG, successText);
                } else {
                    i.a("content");
                    throw null;
                }
            } else {
                // An empty message is replaced by the full response text, so the error log always
                // says something.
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
                    i.a("content");
                    throw null;
                }
            }
            return m.a;
        } else {
            i.a("errorMsg");
            throw null;
        }
    }
}
