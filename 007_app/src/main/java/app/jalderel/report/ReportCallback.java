package app.jalderel.report;

import app.json.value.ParamMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Callback for one report request; it keeps the request arguments so the log line can show what
 * was sent.
 */
public final class ReportCallback extends Lambda implements Function3 {
    public final /* synthetic */ ParamMap $args;

    public ReportCallback(ParamMap paramMap) {
        super(3);
        this.$args = paramMap;
    }

    @Override
    public Object invoke(Object dataArg, Object successArg, Object errorArg) {
        ParamMap paramMap = (ParamMap) dataArg;
        boolean success = (Boolean) successArg;
        String error = (String) errorArg;
        // Data and error message must be non-null even on success; a null throws before anything
        // is logged.
        if (paramMap == null) {
            e.p.c.h.a("data");
            throw null;
        } else if (error == null) {
            e.p.c.h.a("errorMsg");
            throw null;
        } else if (!success || paramMap.getInt("result") != 0) {
            if (error.length() == 0) {
                error = paramMap.toString();
            }
            String msg = new StringBuilder("Report ").append(this.$args).append(" error: ").append(error).append(" !!!").toString();
            if (msg != null) {
                NativeBridge2.INSTANCE.log("JalderelReportManager", LogLevel.ERROR, msg);
                return Unit.INSTANCE;
            }
            e.p.c.h.a("content");
            throw null;
        } else {
            String msg2 = new StringBuilder("Report ").append(this.$args).append(" success!").toString();
            if (msg2 != null) {
                NativeBridge2.INSTANCE.log("JalderelReportManager", LogLevel.DEBUG, msg2);
                return Unit.INSTANCE;
            }
            e.p.c.h.a("content");
            throw null;
        }
    }
}
