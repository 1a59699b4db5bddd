package app.ui.match;

/**
 * Builder lambda for the round list, applying the list attributes and then adding the styler that
 * creates the items.
 */
public final class RoundListInit extends t.p.c.k implements t.p.b.b {
    public final RoundListHost listOwner;

    @Override
    public Object a(Object obj) {
        s.b.a.a.m.k receiver$0 = (s.b.a.a.m.k) obj;
        if (receiver$0 != null) {
            receiver$0.b(RoundListAttr.INSTANCE);
            s.b.a.a.a.i.h(receiver$0, new RoundListStyler(this));
            return t.m.a;
        }
        t.p.c.j.a("receiver$0");
        throw null;
    }

    public RoundListInit(RoundListHost roundListHost) {
        super(1);
        this.listOwner = roundListHost;
    }
}
