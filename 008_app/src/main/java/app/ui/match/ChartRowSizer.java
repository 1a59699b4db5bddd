package app.ui.match;

public final class ChartRowSizer extends t.p.c.k implements t.p.b.b<s.b.a.a.m.i, t.m> {
    public static final ChartRowSizer INSTANCE = new ChartRowSizer();

    public ChartRowSizer() {
        super(1);
    }

    @Override // t.p.b.b
    public t.m a(s.b.a.a.m.i receiver) {
        if (receiver != null) {
            // Fixed 21-unit height with children laid out in a row.
            receiver.b(21.0f);
            receiver.a(s.b.a.a.f.b.ROW);
            return t.m.a;
        }
        t.p.c.j.a("receiver$0");
        throw null;
    }
}
