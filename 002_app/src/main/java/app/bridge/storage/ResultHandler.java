/*
 * Receives parsed reply parts and throws if data, errorMsg or response is null; otherwise it
 * forwards data, success and errorMsg, but not the response, to a three-argument callback.
 */
package app.bridge.storage;

import app.json.JsonObject;
import d.m;
import d.p.b.d_2;
import d.p.b.e;
import d.p.c.h;
import d.p.c.i;

public final class ResultHandler extends i<m>
        implements e<JsonObject, Boolean, String, HttpResponse, m> {
    public Object a(Object o, Object o1, Object o2, Object o3) {
        JsonObject data = (JsonObject)o;
        boolean success = ((Boolean)o1).booleanValue();
        String errorMsg = (String)o2;
        HttpResponse response = (HttpResponse)o3;
        // These checks run before the callback, so it never sees a null data or error message.
        if (data == null) {
            h.a("data");
            throw null;
        }
        if (errorMsg == null) {
            h.a("errorMsg");
            throw null;
        }
        if (response == null) {
            h.a("response");
            throw null;
        }
        this.callback.a(data, Boolean.valueOf(success), errorMsg);
        return m.a;
    }

    public ResultHandler(d_2 callback) {
        super(4);
        this.callback = callback;
    }

    public final d_2 callback;
}
