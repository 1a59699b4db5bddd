/*
 * Logs the result of one data report and quotes the whole request body. A response counts as
 * failed when the success flag is false or "result" is nonzero. In that case an empty error
 * message is replaced by the response text and logged at ERROR; a success is logged at DEBUG.
 */
package app.esports.api;

import b.b.a.a.i.b.a.c_2;

import c.m;
import c.p.c.i;

public final class ReportCallback extends i implements c.p.b.d {
    public final c_2 report;

    @Override
    public Object a(Object dataArg, Object successArg, Object messageArg) {
        c_2 data = (c_2) dataArg;
        boolean suc = (Boolean) successArg;
        String errorMsg = (String) messageArg;
        // A null response or message throws before anything is logged.
        if (data == null) {
            c.p.c.h.a("data");
            throw null;
        }
        if (errorMsg == null) {
            c.p.c.h.a("errorMsg");
            throw null;
        }
        if (!suc || data.d("result") != 0) {
            if (errorMsg.length() == 0) {
                errorMsg = data.toString();
            }
            String errMsg = "Report " + this.report + " error: " + errorMsg + " !!!";
            NativeBridge2.INSTANCE.log("JalderelReportManager", DataReporter.ERROR, errMsg);
        } else {
            String info = "Report " + this.report + " success!";
            NativeBridge2.INSTANCE.log("JalderelReportManager", DataReporter.DEBUG, info);
        }
        return m.a;
    }

    public ReportCallback(c_2 report) {
        super(3);
        this.report = report;
    }
}
