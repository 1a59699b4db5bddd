package app.ui.match;

/**
 * Stateless score bar container. Same colour value as TeamBarStyler but size 120 instead of 150.
 */
public final class ScoreBarStyler extends t.p.c.k implements t.p.b.b {
    public static final ScoreBarStyler INSTANCE = new ScoreBarStyler();

    public ScoreBarStyler() {
        super(1);
    }

    @Override // t.p.b.b
    public Object a(Object o) {
        s.b.a.a.m.i iVar = (s.b.a.a.m.i) o;
        if (iVar == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        s.b.a.a.a.i.a(iVar, 120.0f, 4291007296L);
        return t.m.a;
    }
}
