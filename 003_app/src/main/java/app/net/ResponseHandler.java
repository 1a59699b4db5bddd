/*
 * Wraps a three-argument callback and reshapes a successful response before passing it on. A
 * failed response goes through unchanged, and a null wrapped callback makes every call return
 * without doing anything.
 */
package app.net;

import java.util.Iterator;

import l.b.a.a.i.b.a.c;
import m.m_2;
import m.p.c.h;
import m.p.c.i;

// On success, unwraps the "data" object and merges the other top-level response fields into it
public final class ResponseHandler extends i implements m.p.b.d {
    /**
     * May be null; responses are then accepted and dropped.
     */
    public final m.p.b.d callback;

    @Override
    public Object a(Object obj, Object obj2, Object obj3) {
        c rspData = (c) obj;
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        String errorMsg = (String) obj3;
        if (rspData == null) {
            h.a("rspData");
            throw null;
        } else if (errorMsg == null) {
            h.a("errorMsg");
            throw null;
        } else if (this.callback == null) {
            return m_2.a;
        } else {
            // Success requires the flag to be true and rspData.d("result") to equal 0; otherwise
            // the response is forwarded as it is.
            if (booleanValue && rspData.d("result") == 0) {
                c data = rspData.f("data");
                if (data == null) {
                    // A missing payload becomes a fresh object, so the top-level fields still
                    // reach the callback.
                    data = new c();
                }
                Iterator<String> keys = rspData.a();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // The "data" key is skipped so the payload is not copied into itself.
                    if (!h.a((Object) key, (Object) "data")) {
                        data.a(key, rspData.a(key));
                    }
                }
                this.callback.a(data, Boolean.valueOf(booleanValue), errorMsg);
            } else {
                this.callback.a(rspData, Boolean.valueOf(booleanValue), errorMsg);
            }
            return m_2.a;
        }
    }

    public ResponseHandler(m.p.b.d callback) {
        super(3);
        this.callback = callback;
    }
}
