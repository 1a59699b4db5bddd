package app.ui.match;

/**
 * Shared stateless builder lambda that gives a box radius 120 and a packed ARGB color in one
 * helper call.
 */
public final class ScoreBoxStyler extends t.p.c.k implements t.p.b.b {
    public static final ScoreBoxStyler INSTANCE = new ScoreBoxStyler();

    @Override
    public Object a(Object obj) {
        s.b.a.a.m.i receiver$0 = (s.b.a.a.m.i) obj;
        if (receiver$0 != null) {
            s.b.a.a.a.i.a(receiver$0, 120.0f, 4291007296L);
            return t.m.a;
        }
        t.p.c.j.a("receiver$0");
        throw null;
    }

    public ScoreBoxStyler() {
        super(1);
    }
}
