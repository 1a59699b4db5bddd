package app.ui.match;

/**
 * Applies ListStyle, then adds the row binder and then the section binder. Children are added in
 * that order.
 */
public final class ListConfigurer extends t.p.c.k implements t.p.b.b {
    public final ChartFooterBinder host;

    public ListConfigurer(ChartFooterBinder host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object a(Object receiver$0) {
        s.b.a.a.m.k receiver = (s.b.a.a.m.k) receiver$0;
        if (receiver == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        receiver.b(ListStyle.INSTANCE);
        s.b.a.a.a.i.k(receiver, new ListRowBinder(this));
        s.b.a.a.a.i.k(receiver, new ListSectionBinder(this));
        return t.m.a;
    }
}
