package app.ui.match;

/**
 * For each ListEntry it adds a configurer that captures that entry. A null receiver or item fails
 * fast.
 */
public final class ItemClickHandler extends t.p.c.k implements t.p.b.c {
    public final ChartRowBinder host;

    public ItemClickHandler(ChartRowBinder host) {
        super(2);
        this.host = host;
    }

    @Override
    public Object a(Object receiver$0, Object it) {
        s.b.a.a.c.l receiver = (s.b.a.a.c.l) receiver$0;
        ListEntry item = (ListEntry) it;
        if (receiver == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        if (item != null) {
            s.b.a.a.a.i.k(receiver, new ItemListConfigurer(this, item));
            return t.m.a;
        }
        t.p.c.j.a("item");
        throw null;
    }
}
