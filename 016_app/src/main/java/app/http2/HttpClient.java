/*
 * Wraps a response callback so that successful replies arrive unwrapped. A reply counts as failed
 * when success is false or its "result" field is non-zero, and it is then forwarded as received.
 * Otherwise the "data" object, or an empty one, is given every other top-level field and forwarded
 * instead. sendSignedRequest installs this wrapper.
 */
package app.http2;

import app.json.JsonObject;
import d.m;
import d.p.b.d_2;
import d.p.c.i;

import java.util.Iterator;

public final class HttpClient extends i implements d_2 {
    public final d_2 $callback;

    public HttpClient(d_2 callback) {
        super(3);
        this.$callback = callback;
    }

    @Override
    public Object a(Object rawData, Object rawSuccess, Object rawErrorMsg) {
        JsonObject rspData = (JsonObject) rawData;
        boolean success = (Boolean) rawSuccess;
        String errorMsg = (String) rawErrorMsg;
        if (rspData == null) {
            d.p.c.h.a("rspData");
            throw null;
        } else if (errorMsg == null) {
            d.p.c.h.a("errorMsg");
            throw null;
        } else if (this.$callback != null) {
            if (!success || rspData.getInt("result") != 0) {
                this.$callback.a(rspData, Boolean.valueOf(success), errorMsg);
                return m.a;
            }
            JsonObject data = rspData.getJsonObject("data");
            if (data == null) {
                data = new JsonObject();
            }
            // copies every top-level field except "data" into the unwrapped payload
            Iterator<String> keys = rspData.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!d.p.c.h.a((Object) key, (Object) "data")) {
                    // A top-level field overwrites a key of the same name inside "data":
                    // {"result":0,"data":{"x":1}} yields {"x":1,"result":0}.
                    data.put(key, rspData.get(key));
                }
            }
            this.$callback.a(data, Boolean.valueOf(success), errorMsg);
        }
        return m.a;
    }
}
