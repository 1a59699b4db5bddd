/*
 * Wraps a three-argument response callback so that a successful response is flattened before it is
 * delivered. When the success flag is true and result is 0, every top-level key except data is
 * copied into the data object, or into a new empty object when data is missing. That object then
 * goes to the wrapped callback. Any other response is passed on unchanged.
 */
package app.http;

import app.json.JsonObject;
import d.n;
import d.r.c.i;

import java.util.Iterator;

public final class ConfigListener extends i implements d.r.b.d_2 {

    public final d.r.b.d_2 callback2;

    @Override
    public final Object a(Object obj, Object obj2, Object obj3) {
        JsonObject jsonObject = (JsonObject) obj;
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        String str = (String) obj3;
        if (jsonObject == null) {
            d.r.c.h.a("rspData");
            throw null;
        } else if (str != null) {
            d.r.b.d_2 callback = this.callback2;
            if (callback != null) {
                // For example {"result":0,"data":{"a":1},"msg":"ok"} is delivered as
                // {"a":1,"result":0,"msg":"ok"}. A top-level key with the same name as one inside
                // data overwrites it.
                if (booleanValue && jsonObject.getInt("result") == 0) {
                    JsonObject jsonObject2 = jsonObject.getJsonObject("data");
                    if (jsonObject2 == null) {
                        jsonObject2 = new JsonObject();
                    }
                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        String next = keys.next();
                        if (!d.r.c.h.a((Object) next, (Object) "data")) {
                            jsonObject2.put(next, jsonObject.get(next));
                        }
                    }
                    callback.a(jsonObject2, Boolean.valueOf(booleanValue), str);
                } else {
                    callback.a(jsonObject, Boolean.valueOf(booleanValue), str);
                }
            }
            return n.a;
        } else {
            d.r.c.h.a("errorMsg");
            throw null;
        }
    }

    public ConfigListener(d.r.b.d_2 callback) {
        super(3);
        this.callback2 = callback;
    }
}
