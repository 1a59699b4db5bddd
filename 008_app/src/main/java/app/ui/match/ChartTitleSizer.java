package app.ui.match;

public final class ChartTitleSizer extends t.p.c.k implements t.p.b.b<s.b.a.a.m.i, t.m> {
    public static final ChartTitleSizer INSTANCE = new ChartTitleSizer();

    public ChartTitleSizer() {
        super(1);
    }

    @Override // t.p.b.b
    public t.m a(s.b.a.a.m.i receiver) {
        if (receiver != null) {
            receiver.e(36.0f);
            // A 350 by 70.5 title row, with 36 set just before.
            receiver.a(350.0f, 70.5f);
            receiver.a(s.b.a.a.f.b.ROW);
            return t.m.a;
        }
        t.p.c.j.a("receiver$0");
        throw null;
    }
}
