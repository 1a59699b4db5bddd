/*
 * Sits between the network module and a caller's three-argument callback, and is used by the
 * signed request path. invoke adapts only the first argument and forwards the success flag and
 * error text as received.
 */
package app.api;

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;

/**
 * 回调包装器
 * 请求成功时把 data 以外的字段合并进 data 后再回调
 */
public final class ResponseCallbackWrapper extends Lambda implements Function3 {
    public final Function3 callback;

    @Override
    public Object invoke(Object rspData, Object successArg, Object errorMsgArg) {
        JSONObject rsp = (JSONObject) rspData;
        boolean success = (Boolean) successArg;
        String errorMsg = (String) errorMsgArg;
        // A null response or null error text throws instead of reaching the callback, so such a
        // reply never gets to the caller.
        if (rsp == null) {
            Intrinsics.throwNpe("rspData");
            return null;
        }

        if (errorMsg == null) {
            Intrinsics.throwNpe("errorMsg");
            return null;
        }

        if (callback != null) {
            // Example: {result:0,msg:"ok",data:{a:1}} is delivered as {a:1,result:0,msg:"ok"}. A
            // top-level key that is also present in data overwrites it, and a missing data object
            // starts empty.
            if (success && rsp.optInt("result") == 0) {
                JSONObject data = rsp.optJSONObject("data");
                if (data == null) {
                    data = new JSONObject();
                }

                Iterator it = rsp.keys();

                while (it.hasNext()) {
                    String key = (String) it.next();
                    if (!Intrinsics.areEqual((Object) key, (Object) "data")) {
                        data.put(key, rsp.opt(key));
                    }
                }

                callback.invoke(data, success, errorMsg);
            } else {
                callback.invoke(rsp, success, errorMsg);
            }
        }

        return Unit.INSTANCE;
    }

    public ResponseCallbackWrapper(Function3 callback) {
        super(3);
        this.callback = callback;
    }

}
