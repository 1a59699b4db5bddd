package app.bridge2;

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;


import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;

/**
 * Wraps a response callback and unwraps the "data" payload on success before passing it on.
 */
public final class Environment3 extends Lambda implements Function3 {
    public final Function3 callback;

    public Environment3(Function3 dVar) {
        super(3);
        this.callback = dVar;
    }

    @Override
    public Object invoke(Object rspData1, Object result, Object errorMsg1) {
        JSONObject rspData = (JSONObject) rspData1;
        boolean result1 = ((Boolean) result).booleanValue();
        String errorMsg = (String) errorMsg1;
        if(rspData == null) {
            Intrinsics.throwNpe("rspData");
            throw null;
        } else if(errorMsg == null) {
            Intrinsics.throwNpe("errorMsg");
            throw null;
        } else if(this.callback == null) {
            return Unit.INSTANCE;
        } else {
            // Success needs both the transport flag and a "result" field equal to 0; anything else
            // goes to the callback unchanged.
            if(result1 && rspData.optInt("result") == 0) {
                JSONObject jsonObject = rspData.optJSONObject("data");
                if(jsonObject == null) {
                    jsonObject = new JSONObject();
                }
                JSONObject finalData = jsonObject;
                // copy every top-level field except "data" into the unwrapped payload
                Iterator<String> it = rspData.keys();
                while (it.hasNext()) {
                    String keyStr = it.next();
                    if(!Intrinsics.areEqual((Object) keyStr, (Object) "data")) {
                        finalData.put(keyStr, rspData.opt(keyStr));
                    }
                }
                this.callback.invoke(finalData, result1, errorMsg);
            } else {
                this.callback.invoke(rspData, result1, errorMsg);
            }
            return Unit.INSTANCE;
        }
    }
}
