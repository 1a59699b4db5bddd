package app.ui.match;

/**
 * Shared builder lambda for a 171 by 279.5 column container, with margins of 42.5 and 10.5.
 */
public final class ColumnLayoutStyler extends t.p.c.k implements t.p.b.b {
    public static final ColumnLayoutStyler INSTANCE = new ColumnLayoutStyler();

    @Override
    public Object a(Object obj) {
        s.b.a.a.m.i receiver$0 = (s.b.a.a.m.i) obj;
        if (receiver$0 != null) {
            receiver$0.g(42.5f);
            receiver$0.e(10.5f);
            receiver$0.a(171.0f, 279.5f);
            receiver$0.a(s.b.a.a.f.b.COLUMN);
            return t.m.a;
        }
        t.p.c.j.a("receiver$0");
        throw null;
    }

    public ColumnLayoutStyler() {
        super(1);
    }
}
