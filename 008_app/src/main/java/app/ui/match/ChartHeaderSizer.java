package app.ui.match;

public final class ChartHeaderSizer extends t.p.c.k implements t.p.b.b<s.b.a.a.m.i, t.m> {
    public static final ChartHeaderSizer INSTANCE = new ChartHeaderSizer();

    public ChartHeaderSizer() {
        super(1);
    }

    @Override // t.p.b.b
    public t.m a(s.b.a.a.m.i receiver) {
        if (receiver != null) {
            // Fixed 202 by 32 header laid out as a row.
            receiver.a(202.0f, 32.0f);
            receiver.a(s.b.a.a.f.b.ROW);
            return t.m.a;
        }
        t.p.c.j.a("receiver$0");
        throw null;
    }
}
