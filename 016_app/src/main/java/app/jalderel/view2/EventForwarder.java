/*
 * Callback adapter that forwards scroll events to a wrapped callback: a JSON payload is first
 * parsed by KRScrollView2's companion, a KRScrollView2 is passed on unchanged, and anything else
 * is dropped.
 */
package app.jalderel.view2;

import app.json.JsonObject;

public final class EventForwarder extends d.p.c.i implements d.p.b.b {
    public final d.p.b.b delegate;

    @Override
    public Object a(Object o) {
        if (o instanceof JsonObject) {
            this.delegate.a(KRScrollView2.companion.parseAttr((JsonObject) o));
        } else if (o instanceof KRScrollView2) {
            this.delegate.a(o);
        }
        return d.m.a;
    }

    public EventForwarder(d.p.b.b delegate) {
        super(1);
        this.delegate = delegate;
    }
}
