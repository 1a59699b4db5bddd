package app.ui.match;

import app.scroll.ScrollViewRenderer;

/**
 * Applies DataBinder first, then nests a SectionBuilder whose host is this builder.
 */
public final class ActionsBuilder extends t.p.c.k implements t.p.b.b {
    public final ActionsSection host;

    public ActionsBuilder(ActionsSection host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object a(Object receiver$0) {
        ScrollViewRenderer receiver = (ScrollViewRenderer) receiver$0;
        if (receiver == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        receiver.b(DataBinder.INSTANCE);
        s.b.a.a.a.i.h(receiver, new SectionBuilder(this));
        return t.m.a;
    }
}
