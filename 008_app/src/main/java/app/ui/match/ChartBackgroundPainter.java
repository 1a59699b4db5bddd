package app.ui.match;

public final class ChartBackgroundPainter extends t.p.c.k implements t.p.b.b<s.b.a.a.m.i, t.m> {
    public static final ChartBackgroundPainter INSTANCE = new ChartBackgroundPainter();

    public ChartBackgroundPainter() {
        super(1);
    }

    @Override // t.p.b.b
    public t.m a(s.b.a.a.m.i receiver) {
        if (receiver != null) {
            receiver.a(29.5f, 21.0f);
            // A white overlay at 0.07 alpha over a 29.5 by 21 box.
            receiver.a(new s.b.a.a.a.l(16777215L, 0.07f));
            receiver.n();
            return t.m.a;
        }
        t.p.c.j.a("receiver$0");
        throw null;
    }
}
