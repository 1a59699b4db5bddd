package app.ui.match;

/**
 * Shared builder lambda for a 202 by 32 reversed row, shifted by -1.5 on one edge setter.
 */
public final class RowReverseStyler extends t.p.c.k implements t.p.b.b {
    public static final RowReverseStyler INSTANCE = new RowReverseStyler();

    @Override
    public Object a(Object obj) {
        s.b.a.a.m.i receiver$0 = (s.b.a.a.m.i) obj;
        if (receiver$0 != null) {
            receiver$0.e(-1.5f);
            receiver$0.a(202.0f, 32.0f);
            receiver$0.a(s.b.a.a.f.b.ROW_REVERSE);
            return t.m.a;
        }
        t.p.c.j.a("receiver$0");
        throw null;
    }

    public RowReverseStyler() {
        super(1);
    }
}
