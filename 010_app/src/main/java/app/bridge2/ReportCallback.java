/*
 * Logs the outcome of a report request under "JalderelReportManager". Success needs both the
 * success flag and a "result" of 0 in the response. Anything else logs the report body with an
 * error reason at ERROR level.
 */
package app.bridge2;

import a.a.a.a.a_2;
import app.json.model.c;
import b.m;
import b.p.b.d;
import b.p.c.h;
import b.p.c.i;

public final class ReportCallback extends i implements d {
    /**
     * The request body, kept only so it can be shown in the log lines.
     */
    public final c report;

    public ReportCallback(c report) {
        super(3);
        this.report = report;
    }

    @Override
    public Object a(Object data, Object success, Object errorMsg) {
        c response = (c) data;
        boolean ok = (Boolean) success;
        String message = (String) errorMsg;
        // A null response or message ends in an exception before anything is logged.
        if (response == null) {
            h.a("data");
            throw null;
        } else if (message == null) {
            h.a("errorMsg");
            throw null;
        } else {
            if (ok && response.d("result") == 0) {
                String content = a_2.a("Report ").append(this.report).append(" success!").toString();
                NativeBridge2.INSTANCE.log("JalderelReportManager", LogLevel.DEBUG, content);
            } else {
                String reason;
                // An empty error message falls back to the full response text, so the error line
                // still carries a reason.
                if (message.length() == 0) {
                    reason = response.toString();
                } else {
                    reason = message;
                }

                String content = a_2.a("Report ").append(this.report).append(" error: ").append(reason).append(" !!!").toString();
                NativeBridge2.INSTANCE.log("JalderelReportManager", LogLevel.ERROR, content);
            }
            return m.a;
        }
    }
}
