package app.ui.match;

public final class ChartBoxBuilder extends t.p.c.k implements t.p.b.b<s.b.a.a.m.j, t.m> {
    public static final ChartBoxBuilder INSTANCE = new ChartBoxBuilder();

    public ChartBoxBuilder() {
        super(1);
    }

    @Override // t.p.b.b
    public t.m a(s.b.a.a.m.j receiver) {
        if (receiver != null) {
            // Uses the shared no-op click handler, so boxes built here react to no click.
            receiver.a(EmptyClickHandler.INSTANCE);
            return t.m.a;
        }
        t.p.c.j.a("receiver$0");
        throw null;
    }
}
