package app.ui.match;

public final class ChartReverseLayout extends t.p.c.k implements t.p.b.b<s.b.a.a.m.i, t.m> {
    public static final ChartReverseLayout INSTANCE = new ChartReverseLayout();

    public ChartReverseLayout() {
        super(1);
    }

    @Override // t.p.b.b
    public t.m a(s.b.a.a.m.i receiver) {
        if (receiver != null) {
            receiver.j(30.0f);
            // Column reversed, so children stack from the bottom, with 30 set just before.
            receiver.a(s.b.a.a.f.b.COLUMN_REVERSE);
            return t.m.a;
        }
        t.p.c.j.a("receiver$0");
        throw null;
    }
}
