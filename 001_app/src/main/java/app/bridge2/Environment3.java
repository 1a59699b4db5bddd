/*
 * Adapts a response callback: when the call succeeded and the response's result field is 0, it
 * passes on the inner data object merged with the response's other top-level fields; otherwise it
 * passes the raw response unchanged. The response and message arguments must be non-null, and a
 * missing callback makes the call a no-op.
 */
package app.bridge2;

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;


import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;

public final class Environment3 extends Lambda implements Function3 {
    public final Function3 callback;

    public Environment3(Function3 callback) {
        super(3);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object rspDataArg, Object successArg, Object errorMsgArg) {
        JSONObject rspData = (JSONObject) rspDataArg;
        boolean success = ((Boolean) successArg).booleanValue();
        String errorMsg = (String) errorMsgArg;
        if(rspData == null) {
            Intrinsics.throwNpe("rspData");
            throw null;
        } else if(errorMsg == null) {
            Intrinsics.throwNpe("errorMsg");
            throw null;
        } else if(this.callback == null) {
            return Unit.INSTANCE;
        } else {
            // Example: {"result":0,"data":{"a":1},"msg":"ok"} with success true reaches the
            // callback as {"a":1,"result":0,"msg":"ok"}.
            if(success && rspData.optInt("result") == 0) {
                JSONObject jsonObject = rspData.optJSONObject("data");
                if(jsonObject == null) {
                    // A missing or non-object data field still yields a payload holding just the
                    // top-level fields.
                    jsonObject = new JSONObject();
                }
                // copy every top-level field except "data" into the unwrapped payload
                Iterator<String> it = rspData.keys();
                while (it.hasNext()) {
                    String keyStr = it.next();
                    if(!Intrinsics.areEqual((Object) keyStr, (Object) "data")) {
                        jsonObject.put(keyStr, rspData.opt(keyStr));
                    }
                }
                this.callback.invoke(jsonObject, success, errorMsg);
            } else {
                this.callback.invoke(rspData, success, errorMsg);
            }
            return Unit.INSTANCE;
        }
    }
}
