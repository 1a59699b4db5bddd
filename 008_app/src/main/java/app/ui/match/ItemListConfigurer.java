package app.ui.match;

/**
 * Built per ListEntry. It applies Defaults, then MatchStageSpacing, then adds the row binder,
 * which reads item through this object.
 */
public final class ItemListConfigurer extends t.p.c.k implements t.p.b.b {
    public final ItemClickHandler host;
    public final ListEntry item;

    public ItemListConfigurer(ItemClickHandler host, ListEntry item) {
        super(1);
        this.host = host;
        this.item = item;
    }

    @Override
    public Object a(Object receiver$0) {
        s.b.a.a.m.k receiver = (s.b.a.a.m.k) receiver$0;
        if (receiver == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        receiver.b(Defaults.INSTANCE);
        receiver.a(MatchStageSpacing.INSTANCE);
        s.b.a.a.a.i.k(receiver, new ItemListRowBinder(this));
        return t.m.a;
    }
}
