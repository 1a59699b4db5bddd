/*
 * Wraps a response callback for signed requests. Failed or nonzero-result responses pass through
 * unchanged. A successful response is reshaped, so the wrapped callback gets the "data" object
 * plus every other top-level field.
 */
package app.esports.api;

import b.b.a.a.i.b.a.c_2;

import c.m;
import c.p.c.i;

import java.util.Iterator;

public final class HttpManager extends i implements c.p.b.d {
    public final c.p.b.d callback;

    @Override
    public Object a(Object dataArg, Object successArg, Object messageArg) {
        // The arguments arrive untyped and are cast to the response object, the success flag and
        // the message; a null response or message throws.
        c_2 rspData = (c_2) dataArg;
        boolean suc = (Boolean) successArg;
        String errorMsg = (String) messageArg;
        if (rspData == null) {
            c.p.c.h.a("rspData");
            throw null;
        }
        if (errorMsg == null) {
            c.p.c.h.a("errorMsg");
            throw null;
        }
        if (this.callback != null) {
            if (!suc || rspData.d("result") != 0) {
                this.callback.a(rspData, suc, errorMsg);
            } else {
                // flatten: copy every top-level field except "data" into the data object
                c_2 e = rspData.e("data");
                // A missing "data" object becomes an empty one, so callers still receive "result"
                // and the other fields. Example: {result:0, msg:ok, data:{x:1}} arrives as {x:1,
                // result:0, msg:ok}.
                if (e == null) {
                    e = new c_2();
                }
                Iterator<String> keys = rspData.a();
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (!c.p.c.h.a((Object) key, (Object) "data")) {
                        e.a(key, rspData.a(key));
                    }
                }
                this.callback.a(e, suc, errorMsg);
            }
        }
        return m.a;
    }

    public HttpManager(c.p.b.d callback) {
        super(3);
        this.callback = callback;
    }
}
