/*
 * Adapts a three-argument response callback for requestWithSign. A failed call or a non-zero
 * result is passed through untouched. A successful zero result is flattened by copying every
 * top-level field except data into the data object before the wrapped callback is called.
 */
package app.jalderel.report;

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;

/**
 * 包装响应回调：请求成功且 result 为 0 时，把 data 之外的字段并入 data 后再回调。
 */
public final class ResponseCallbackWrapper extends Lambda implements Function3 {
    public final Function3 callback;

    public ResponseCallbackWrapper(Function3 callback) {
        super(3);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object rspObj, Object successArg, Object errorArg) {
        JSONObject rspData = (JSONObject) rspObj;
        boolean success = ((Boolean) successArg).booleanValue();
        String errorMsg = (String) errorArg;
        // A null rspData or a null errorMsg throws a null-parameter error, so the network layer
        // must supply non-null values for both.
        if (rspData == null) {
            Intrinsics.checkNotNullParameter(null, "rspData");
            throw null;
        } else if (errorMsg != null) {
            // With a null wrapped callback the response is dropped and Unit is still returned.
            if (this.callback != null) {
                if (!success || rspData.optInt("result") != 0) {
                    this.callback.invoke(rspData, Boolean.valueOf(success), errorMsg);
                } else {
                    JSONObject dataMap = rspData.optJSONObject("data");
                    if (dataMap == null) {
                        dataMap = new JSONObject();
                    }

                    Iterator<String> keys = rspData.keys();

                    while (keys.hasNext()) {
                        String key = keys.next();
                        if (!Intrinsics.areEqual((Object) key, (Object) "data")) {
                            // Top-level keys overwrite same-named keys inside data; for example
                            // {"result":0,"msg":"ok","data":{"a":1}} yields a data object holding
                            // a, result and msg.
                            dataMap.put(key, rspData.opt(key));
                        }
                    }

                    this.callback.invoke(dataMap, success, errorMsg);
                }
            }

            return Unit.INSTANCE;
        } else {
            Intrinsics.checkNotNullParameter(null, "errorMsg");
            throw null;
        }
    }
}
