/*
 * Callback given to report requests; it holds the request parameters so both outcomes can name
 * them in the log. It receives the response data, a success flag and an error message. It logs
 * under the "JalderelReportManager" tag, at debug level on success and error level otherwise.
 */
package app.jalderel.bridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ReportCallback extends Lambda implements Function3 {
    public final d.b.a.a.i.b.a.c params;

    public ReportCallback(d.b.a.a.i.b.a.c paramMap) {
        super(3);
        this.params = paramMap;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        String str;
        d.b.a.a.i.b.a.c paramMap = (d.b.a.a.i.b.a.c) obj;
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        String str2 = (String) obj3;
        if (paramMap == null) {
            e.p.c.h.a("data");
            throw null;
        }
        if (str2 == null) {
            e.p.c.h.a("errorMsg");
            throw null;
        }
        // Success needs both the flag and a "result" value of 0. For example, flag true with
        // result 1 is logged as an error.
        if (booleanValue && paramMap.d("result") == 0) {
            StringBuilder successBuilder = new StringBuilder("Report ");
            successBuilder.append(this.params);
            successBuilder.append(" success!");
            String sb = successBuilder.toString();
            if (sb != null) {
                JalderelNativeBridge.instance.log("JalderelReportManager", LogLevel.DEBUG, sb);
                return Unit.INSTANCE;
            }
            e.p.c.h.a("content");
            throw null;
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append("Report ");
        sb2.append(this.params);
        sb2.append(" error: ");
        // An empty error message is replaced by the full response text, so the error log still
        // describes the failure.
        if (str2.length() == 0) {
            str = paramMap.toString();
        } else {
            str = str2;
        }
        sb2.append(str);
        sb2.append(" !!!");
        String errorMessage = sb2.toString();
        if (errorMessage != null) {
            JalderelNativeBridge.instance.log("JalderelReportManager", LogLevel.ERROR, errorMessage);
            return Unit.INSTANCE;
        }
        e.p.c.h.a("content");
        throw null;
    }
}
