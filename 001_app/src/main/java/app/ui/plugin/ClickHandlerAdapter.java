package app.ui.plugin;

import b.n;
import b.r.c.i;

public final class ClickHandlerAdapter extends i implements b.r.b.b_2 {
    public final b.r.b.b_2 handler;

    @Override
    public Object a(Object value) {
        // Raw event data is turned into ClickParams before the handler gets it.
        this.handler.a(ClickParams.Companion.fromObject(value));
        return n.a;
    }

    public ClickHandlerAdapter(b.r.b.b_2 handler) {
        super(1);
        this.handler = handler;
    }
}
