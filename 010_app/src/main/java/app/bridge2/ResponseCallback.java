/*
 * Wraps the callback for sendSignedRequest only, since requestWithToken hands its callback to
 * postJson directly. Failures reach the wrapped callback unchanged.
 */
package app.bridge2;

import app.json.model.c;
import b.m;
import b.p.b.d;
import b.p.c.h;
import b.p.c.i;

import java.util.Iterator;

/**
 * Moves the fields of a successful response into its "data" object before passing it on.
 */
public final class ResponseCallback extends i implements d {
    public final d callback;

    public ResponseCallback(d callback) {
        super(3);
        this.callback = callback;
    }

    @Override
    public Object a(Object rspData, Object success, Object errorMsg) {
        c response = (c) rspData;
        boolean ok = (Boolean) success;
        String message = (String) errorMsg;
        if (response == null) {
            h.a("rspData");
            throw null;
        } else if (message == null) {
            h.a("errorMsg");
            throw null;
        } else {
            // With no wrapped callback the response is dropped.
            if (this.callback != null) {
                if (ok && response.d("result") == 0) {
                    // A response without a data object starts from an empty one.
                    c data = response.e("data");
                    if (data == null) {
                        data = new c();
                    }

                    // For example, {result:0, msg:"ok", data:{n:1}} is delivered as data holding
                    // n, result and msg; the "data" key itself is skipped so it is not nested into
                    // itself.
                    Iterator keys = response.a();

                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                        if (!h.a((Object) key, (Object) "data")) {
                            data.a(key, response.a(key));
                        }
                    }

                    this.callback.a(data, ok, message);
                } else {
                    this.callback.a(response, ok, message);
                }
            }

            return m.a;
        }
    }
}
