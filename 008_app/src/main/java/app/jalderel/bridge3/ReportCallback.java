/*
 * Logs the outcome of a report request. The instance keeps the sent report data and is invoked
 * with the response data, a success flag and an error message. It writes a debug line on success
 * and an error line otherwise, both under the JalderelReportManager tag.
 */
package app.jalderel.bridge3;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


public final class ReportCallback extends Lambda implements Function3 {
    /**
     * Used only in the log text, through its string form.
     */
    public final s.b.a.a.i.b.a.c reportData;

    public ReportCallback(s.b.a.a.i.b.a.c reportData) {
        super(3);
        this.reportData = reportData;
    }

    /**
     * The arguments arrive untyped. The second is unboxed as a Boolean, so a null there throws
     * NullPointerException before the null checks run.
     */
    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        String message;
        s.b.a.a.i.b.a.c data = (s.b.a.a.i.b.a.c) obj;
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        String str = (String) obj3;
        if (data == null) {
            Intrinsics.checkNotNullParameter(null, "data");
            throw null;
        }
        if (str == null) {
            Intrinsics.checkNotNullParameter(null, "errorMsg");
            throw null;
        }
        // Success needs both a true flag and data.d("result") equal to 0; a true flag with any
        // other result is logged as an error.
        if (booleanValue && data.d("result") == 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("Report ");
            sb.append(this.reportData);
            sb.append(" success!");
            message = sb.toString();
            if (message != null) {
                JalderelNativeBridge.instance.log("JalderelReportManager", LogLevel.DEBUG, message);
            } else {
                Intrinsics.checkNotNullParameter(null, "content");
                throw null;
            }
        } else {
            // An empty error message is replaced by the response data's text, so the error line
            // still carries some detail.
            if (str.length() == 0) {
                str = data.toString();
            }
            StringBuilder sb2 = new StringBuilder();
            sb2.append("Report ");
            sb2.append(this.reportData);
            sb2.append(" error: ");
            sb2.append(str);
            sb2.append(" !!!");
            message = sb2.toString();
            if (message != null) {
                JalderelNativeBridge.instance.log("JalderelReportManager", LogLevel.ERROR, message);
            } else {
                Intrinsics.checkNotNullParameter(null, "content");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
