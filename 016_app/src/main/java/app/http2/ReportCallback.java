/*
 * Logs the outcome of one data report and quotes the request body it was built with. A report
 * fails when success is false or the response "result" is non-zero, and is then logged at ERROR;
 * otherwise it is logged at DEBUG.
 */
package app.http2;

import app.json.JsonObject;
import d.m;
import d.p.b.d_2;
import d.p.c.i;

public final class ReportCallback extends i implements d_2 {
    public final JsonObject $data;

    public ReportCallback(JsonObject data) {
        super(3);
        this.$data = data;
    }

    @Override
    public Object a(Object rawData, Object rawSuccess, Object rawErrorMsg) {
        JsonObject jsonObject = (JsonObject) rawData;
        boolean success = (Boolean) rawSuccess;
        String errorMsg = (String) rawErrorMsg;
        if (jsonObject == null) {
            d.p.c.h.a("data");
            throw null;
        } else if (errorMsg == null) {
            d.p.c.h.a("errorMsg");
            throw null;
        } else if (!success || jsonObject.getInt("result") != 0) {
            // An empty error message is replaced by the whole response JSON, so the log still
            // shows what came back.
            if (errorMsg.length() == 0) {
                errorMsg = jsonObject.toString();
            }
            NativeBridge2.instance.log("JalderelReportManager", DataReporter.ERROR, "Report " + this.$data + " error: " + errorMsg + " !!!");
        } else {
            NativeBridge2.instance.log("JalderelReportManager", DataReporter.DEBUG, "Report " + this.$data + " success!");
        }
        return m.a;
    }
}
