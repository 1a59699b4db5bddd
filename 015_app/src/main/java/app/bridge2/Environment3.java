/*
 * Wraps a response callback so that a successful response reaches it with its "data" fields lifted
 * to the top level.
 */
package app.bridge2;

import app.json.model.JsonObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;

// On success with result 0, passes on the "data" object merged with the other top-level fields.
public final class Environment3 extends Lambda implements Function3 {
    public final Function3 callback2;

    @Override
    public Object invoke(Object rsp, Object isSuccess, Object errorMsg) {
        JsonObject rspData = (JsonObject)rsp;
        boolean isSuccess2 = ((Boolean)isSuccess).booleanValue();
        String errorMsg2 = (String)errorMsg;

        // A null response or null message throws before the wrapped callback runs.
        if (rspData == null) {
            Intrinsics.throwParameterIsNullException("rspData");
            throw null;
        } else if (errorMsg2 == null) {
            Intrinsics.throwParameterIsNullException("errorMsg");
            throw null;
        } else {
            Function3 it = this.callback2;
            // With a null callback the response is dropped, and Unit is still returned.
            if (it != null) {
                if (isSuccess2 && rspData.getInt("result") == 0) {
                    JsonObject data = rspData.getJsonObject("data");
                    if (data == null) {
                        data = new JsonObject();
                    }

                    // For example, {"result":0,"msg":"ok","data":{"a":1}} becomes
                    // {"a":1,"result":0,"msg":"ok"}; a top-level key that also appears inside data
                    // overwrites the value from data.
                    Iterator<String> keys = rspData.keys();

                    while(keys.hasNext()) {
                        String newRsp = keys.next();
                        if (!Intrinsics.areEqual(newRsp, "data")) {
                            data.put(newRsp, rspData.get(newRsp));
                        }
                    }

                    it.invoke(data, isSuccess2, errorMsg2);
                } else {
                    // A failed request or a nonzero result passes the raw response through
                    // unchanged, with isSuccess and errorMsg as received.
                    it.invoke(rspData, isSuccess2, errorMsg2);
                }
            }

            return Unit.INSTANCE;
        }
    }

    public Environment3(Function3 callback) {
        super(3);
        this.callback2 = callback;
    }
}
