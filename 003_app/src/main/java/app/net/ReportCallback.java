/*
 * Logs the outcome of one data report and quotes the report body it was created with in the
 * message. A result counts as a success only when the flag is true and data.d("result") returns 0.
 * Success logs at DEBUG and anything else logs at ERROR, both under the "JalderelReportManager"
 * tag.
 */
package app.net;

import l.b.a.a.i.b.a.c;
import m.m_2;
import m.p.c.h;
import m.p.c.i;

public final class ReportCallback extends i implements m.p.b.d {
    public final c params;

    /**
     * Receives the response data, a success flag and an error message. A null data or a null
     * message ends in an exception before anything is logged.
     */
    @Override
    public Object a(Object obj, Object obj2, Object obj3) {
        c data = (c) obj;
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        String errorMsg = (String) obj3;
        if (data == null) {
            h.a("data");
            throw null;
        } else if (errorMsg == null) {
            h.a("errorMsg");
            throw null;
        } else {
            Utils utils = Utils.instance;
            String tag = "JalderelReportManager";
            // Either a false flag or a non-zero result counts as a failure; for example, flag true
            // with result 1 still logs an error.
            if (!booleanValue || data.d("result") != 0) {
                StringBuilder sb = new StringBuilder();
                sb.append("Report ");
                sb.append(this.params);
                sb.append(" error: ");
                // An empty message is replaced by the response's text, so a failure reported only
                // in the payload still shows in the log.
                if (errorMsg.length() == 0) {
                    errorMsg = data.toString();
                }
                sb.append(errorMsg);
                sb.append(" !!!");
                String message = sb.toString();
                if (message != null) {
                    utils.log(tag, LogLevel.ERROR, message);
                } else {
                    h.a("content");
                    throw null;
                }
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append("Report ");
                sb.append(this.params);
                sb.append(" success!");
                String message = sb.toString();
                if (message != null) {
                    utils.log(tag, LogLevel.DEBUG, message);
                } else {
                    h.a("content");
                    throw null;
                }
            }
            return m_2.a;
        }
    }

    /**
     * params is only read when building the log messages.
     */
    public ReportCallback(c params) {
        super(3);
        this.params = params;
    }
}
