/*
 * Adapts a network response for a wrapped callback: on success it flattens the response, so the
 * fields of its data object and the other top-level fields arrive together.
 */
package app.http2;

import app.json.JsonObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;

/**
 * 请求成功时把 data 字段与其余顶层字段合并后再交给回调
 */
public final class Environment2 extends Lambda implements Function3 {
    /**
     * May be null, in which case invoke returns Unit without calling anything.
     */
    public final Function3 callback;

    public Environment2(Function3 callback) {
        super(3);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        JsonObject jsonObject = (JsonObject) obj;
        boolean bool = (Boolean) obj2;
        String str = (String) obj3;
        if (jsonObject == null) {
            Intrinsics.throwParameterIsNullException("rspData");
            throw null;
        } else if (str != null) {
            Function3 callback = this.callback;
            if (callback != null) {
                // Success means the flag is true and result is 0. For example,
                // {"result":0,"msg":"ok","data":{"n":1}} is delivered as
                // {"n":1,"result":0,"msg":"ok"}. A top-level key with the same name as one in data
                // overwrites it, and without data the merge starts from an empty object.
                if (bool && jsonObject.getInt("result") == 0) {
                    JsonObject jsonObject2 = new JsonObject();
                    JsonObject jsonObject3 = jsonObject.getJsonObject("data");
                    if (jsonObject3 != null) {
                        jsonObject2 = jsonObject3;
                    }
                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        String next = keys.next();
                        if (!Intrinsics.areEqual((Object) next, (Object) "data")) {
                            jsonObject2.put(next, jsonObject.get(next));
                        }
                    }
                    callback.invoke(jsonObject2, bool, str);
                } else {
                    // Failures pass the raw response and message through unchanged.
                    callback.invoke(jsonObject, bool, str);
                }
            }
            return Unit.INSTANCE;
        } else {
            Intrinsics.throwParameterIsNullException("errorMsg");
            throw null;
        }
    }
}
