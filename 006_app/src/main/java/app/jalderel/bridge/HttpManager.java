/*
 * Adapts a three-argument response callback. A successful response is flattened so the callback
 * sees the data object plus the remaining top-level fields, and any other response is passed on
 * unchanged.
 */
package app.jalderel.bridge;

import e.m;
import e.p.c.i;

import java.util.Iterator;

/**
 * Wraps a response callback: for a successful result the "data" object is passed on,
 * merged with the other top-level fields of the response.
 */
public final class HttpManager extends i implements e.p.b.d_2 {
    public final e.p.b.d_2 callback;

    public HttpManager(e.p.b.d_2 callback) {
        super(3);
        this.callback = callback;
    }

    @Override
    public Object a(Object obj, Object obj2, Object obj3) {
        d.b.a.a.i.b.a.c paramMap = (d.b.a.a.i.b.a.c) obj;
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        String str = (String) obj3;
        // A null response or a null message throws before the callback runs; a null callback makes
        // the call simply return.
        if (paramMap != null) {
            if (str == null) {
                e.p.c.h.a("errorMsg");
                throw null;
            } else if (this.callback != null) {
                // Success needs both the flag and a result of 0; for example
                // {result:0,msg:ok,data:{x:1}} reaches the callback as one object holding x,
                // result and msg.
                if (booleanValue && paramMap.d("result") == 0) {
                    d.b.a.a.i.b.a.c data = paramMap.e("data");
                    // A response without data still gives the callback an object carrying the
                    // top-level fields.
                    if (data == null) {
                        data = new d.b.a.a.i.b.a.c();
                    }
                    Iterator<String> keys = paramMap.a();
                    while (keys.hasNext()) {
                        String next = keys.next();
                        if (!e.p.c.h.a((Object) next, (Object) "data")) {
                            data.a(next, paramMap.a(next));
                        }
                    }
                    this.callback.a(data, Boolean.valueOf(booleanValue), str);
                } else {
                    this.callback.a(paramMap, Boolean.valueOf(booleanValue), str);
                }
            }
            return m.a;
        }
        e.p.c.h.a("rspData");
        throw null;
    }
}
