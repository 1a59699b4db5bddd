package app.ui.match;

/**
 * Stateless row style shared through INSTANCE. It fixes height 162 and margins 8, lays children
 * out in a ROW, and fills with white at 5 percent alpha.
 */
public final class RowLayoutConfigurer extends t.p.c.k implements t.p.b.b {
    public static final RowLayoutConfigurer INSTANCE = new RowLayoutConfigurer();

    public RowLayoutConfigurer() {
        super(1);
    }

    @Override
    public Object a(Object receiver$0) {
        s.b.a.a.m.i receiver = (s.b.a.a.m.i) receiver$0;
        if (receiver == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        receiver.g(2.5f);
        receiver.e(8.0f);
        receiver.f(8.0f);
        receiver.b(162.0f);
        receiver.a(s.b.a.a.f.b.ROW);
        receiver.a(new s.b.a.a.a.l(0xffffffL, 0.05f));
        return t.m.a;
    }
}
