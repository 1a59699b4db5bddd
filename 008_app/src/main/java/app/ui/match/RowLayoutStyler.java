package app.ui.match;

/**
 * Shared builder lambda for a row layout, using 20.5 on one spacing setter and passing false to a
 * flag.
 */
public final class RowLayoutStyler extends t.p.c.k implements t.p.b.b {
    public static final RowLayoutStyler INSTANCE = new RowLayoutStyler();

    @Override
    public Object a(Object obj) {
        s.b.a.a.m.i receiver$0 = (s.b.a.a.m.i) obj;
        if (receiver$0 != null) {
            receiver$0.b(20.5f);
            receiver$0.a(s.b.a.a.f.b.ROW);
            receiver$0.a(false);
            return t.m.a;
        }
        t.p.c.j.a("receiver$0");
        throw null;
    }

    public RowLayoutStyler() {
        super(1);
    }
}
