package app.ui.match;

/**
 * Shared text style: spacing of 2.5 and size 9, plus the shared defaults applied through i.a.
 */
public final class BarLayoutStyler extends t.p.c.k implements t.p.b.b {
    public static final BarLayoutStyler INSTANCE = new BarLayoutStyler();

    public BarLayoutStyler() {
        super(1);
    }

    @Override // t.p.b.b
    public Object a(Object o) {
        s.b.a.a.m.y yVar = (s.b.a.a.m.y) o;
        if (yVar == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        yVar.e(2.5f);
        s.b.a.a.a.i.a(yVar);
        yVar.k(9.0f);
        return t.m.a;
    }
}
