package app.ui.match;

public final class ChartSeriesConfigurer extends t.p.c.k implements t.p.b.b<s.b.a.a.c.f, t.m> {
    public static final ChartSeriesConfigurer INSTANCE = new ChartSeriesConfigurer();

    public ChartSeriesConfigurer() {
        super(1);
    }

    @Override // t.p.b.b
    public t.m a(s.b.a.a.c.f receiver) {
        if (receiver != null) {
            // All rows in this series share the no-op row binder.
            s.b.a.a.a.i.j(receiver, ChartRowNoopBinder.INSTANCE);
            return t.m.a;
        }
        t.p.c.j.a("receiver$0");
        throw null;
    }
}
