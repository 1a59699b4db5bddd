package app.ui.match;

public final class ChartRowLayout extends t.p.c.k implements t.p.b.b<s.b.a.a.m.g0, t.m> {
    public static final ChartRowLayout INSTANCE = new ChartRowLayout();

    public ChartRowLayout() {
        super(1);
    }

    @Override // t.p.b.b
    public t.m a(s.b.a.a.m.g0 receiver) {
        if (receiver != null) {
            receiver.a(s.b.a.a.f.b.ROW);
            // A 294-unit horizontal row with both boolean flags turned off.
            receiver.j(294.0f);
            receiver.d(false);
            receiver.c(false);
            return t.m.a;
        }
        t.p.c.j.a("receiver$0");
        throw null;
    }
}
