/*
 * Adapts a response before passing it to the wrapped three-argument callback. When success is
 * false or rspData.d("result") is not 0, the response object is passed on as it is. Otherwise the
 * "data" entry becomes the result, and every other top-level key is copied into it. A null wrapped
 * callback skips delivery, and Unit is still returned.
 */
package app.jalderel.bridge3;

import java.util.Iterator;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResponseCallback extends Lambda implements Function3 {
    public final Function3 callback;

    public ResponseCallback(Function3 callback) {
        super(3);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object data, Object success, Object message) {
        // A null rspData or errorMsg throws. An empty message string is accepted.
        s.b.a.a.i.b.a.c rspData = (s.b.a.a.i.b.a.c) data;
        boolean booleanValue = (Boolean) success;
        String errorMsg = (String) message;
        if (rspData == null) {
            Intrinsics.checkNotNullParameter(null, "rspData");
            throw null;
        }
        else if (errorMsg != null) {
            Function3 target = this.callback;
            if (target != null) {
                if (!booleanValue || rspData.d("result") != 0) {
                    target.a(rspData, Boolean.valueOf(booleanValue), errorMsg);
                } else {
                    /* 成功时以data字段为结果，并合并其余顶层字段 */
                    s.b.a.a.i.b.a.c dataObject = rspData.f("data");
                    // A null from f("data") is replaced by a new object, so the merge below still
                    // has a target.
                    if (dataObject == null) {
                        dataObject = new s.b.a.a.i.b.a.c();
                    }
                    Iterator<String> keys = rspData.a();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // "data" is skipped so it is not copied into itself. For example,
                        // {result:0,data:{x:1},msg:"ok"} is delivered as {x:1,result:0,msg:"ok"}.
                        if (!Intrinsics.areEqual((Object) key, (Object) "data")) {
                            dataObject.a(key, rspData.a(key));
                        }
                    }
                    target.a(dataObject, Boolean.valueOf(booleanValue), errorMsg);
                }
            }
            return Unit.INSTANCE;
        }
        else {
            Intrinsics.checkNotNullParameter(null, "errorMsg");
            throw null;
        }
    }
}
