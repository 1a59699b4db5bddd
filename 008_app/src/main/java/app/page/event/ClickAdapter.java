package app.page.event;

import t.m;
import t.p.b.b;
import t.p.c.k;

public final class ClickAdapter extends k implements b {
    public final b callback;

    @Override
    public Object a(Object origin) {
        // Any payload is accepted; a payload that is not JsonData yields params read from empty
        // data.
        ClickParams params = ClickParams.Companion.parse(origin);
        this.callback.a(params);
        // The callback's result is ignored.
        return m.a;
    }

    public ClickAdapter(b callback) {
        super(1);
        this.callback = callback;
    }
}
