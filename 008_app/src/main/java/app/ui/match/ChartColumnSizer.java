package app.ui.match;

public final class ChartColumnSizer extends t.p.c.k implements t.p.b.b<s.b.b.a.a.a, t.m> {
    public static final ChartColumnSizer INSTANCE = new ChartColumnSizer();

    public ChartColumnSizer() {
        super(1);
    }

    @Override // t.p.b.b
    public t.m a(s.b.b.a.a.a listViewAttributes) {
        if (listViewAttributes != null) {
            listViewAttributes.a(s.b.a.a.f.b.COLUMN);
            // A 203-unit vertical list; both boolean flags are turned off.
            listViewAttributes.b(203.0f);
            listViewAttributes.d(false);
            listViewAttributes.c(false);
            return t.m.a;
        }
        t.p.c.j.a("receiver$0");
        throw null;
    }
}
