/*
 * Completion callback that DataDictReporter passes to its HTTP requests. It keeps the posted args
 * and logs the result under the tag "JalderelReportManager": debug level on success and error
 * level otherwise.
 */
package app.jalderel.report;

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ReportCallback extends Lambda implements Function3 {
    /**
     * Payload that was sent, embedded in both the success and the error log text.
     */
    public final /* synthetic */ JSONObject $args;

    public ReportCallback(JSONObject paramMap) {
        super(3);
        this.$args = paramMap;
    }

    @Override
    public Object invoke(Object dataArg, Object successArg, Object errorArg) {
        JSONObject paramMap = (JSONObject) dataArg;
        boolean success = (Boolean) successArg;
        String error = (String) errorArg;
        if (paramMap == null) {
            Intrinsics.checkNotNullParameter(null, "data");
            throw null;
        } else if (error == null) {
            Intrinsics.checkNotNullParameter(null, "errorMsg");
            throw null;
        } else if (!success || paramMap.optInt("result") != 0) {
            if (error.length() == 0) {
                // An empty error text is replaced by the whole response JSON, so the log always
                // shows some detail.
                error = paramMap.toString();
            }
            String msg = new StringBuilder("Report ").append(this.$args).append(" error: ").append(error).append(" !!!").toString();
            if (msg != null) {
                NativeBridge2.INSTANCE.log("JalderelReportManager", LogLevel.ERROR, msg);
                // Returns Unit because the Function3 contract needs an object result.
                return Unit.INSTANCE;
            }
            Intrinsics.checkNotNullParameter(null, "content");
            throw null;
        } else {
            String msg = new StringBuilder("Report ").append(this.$args).append(" success!").toString();
            if (msg != null) {
                NativeBridge2.INSTANCE.log("JalderelReportManager", LogLevel.DEBUG, msg);
                return Unit.INSTANCE;
            }
            Intrinsics.checkNotNullParameter(null, "content");
            throw null;
        }
    }
}
