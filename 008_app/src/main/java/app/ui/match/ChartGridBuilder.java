package app.ui.match;

public final class ChartGridBuilder extends t.p.c.k implements t.p.b.b<s.b.a.a.m.k, t.m> {
    public final ChangeOwner owner;

    public ChartGridBuilder(ChangeOwner changeOwner) {
        super(1);
        this.owner = changeOwner;
    }

    @Override // t.p.b.b
    public t.m a(s.b.a.a.m.k receiver) {
        if (receiver == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        // The bar style is applied first; the list child goes in before the axis child.
        receiver.b(BarStyleBuilder.INSTANCE);
        s.b.a.a.a.i.k(receiver, new ListInitializer(this));
        s.b.a.a.a.i.k(receiver, new ChartAxisBuilder(this));
        return t.m.a;
    }
}
