/*
 * Adapts a ClickParams handler to raw event objects: each call parses the object with
 * ClickParams.companion.parse and passes the result to the handler.
 */
package app.bridge.event;

import b.m;
import b.p.c.i;

public final class ClickCallback extends i implements b.p.b.b_2 {
    public final b.p.b.b_2 handler;

    public ClickCallback(b.p.b.b_2 handler) {
        super(1);
        this.handler = handler;
    }

    @Override
    public Object a(Object obj) {
        this.handler.a(ClickParams.companion.parse(obj));
        return m.a;
    }
}
