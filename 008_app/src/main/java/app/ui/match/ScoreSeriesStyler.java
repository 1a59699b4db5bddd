package app.ui.match;

/**
 * Shared builder lambda that only nests the shared score series content.
 */
public final class ScoreSeriesStyler extends t.p.c.k implements t.p.b.b {
    public static final ScoreSeriesStyler INSTANCE = new ScoreSeriesStyler();

    @Override
    public Object a(Object obj) {
        s.b.a.a.c.f receiver$0 = (s.b.a.a.c.f) obj;
        if (receiver$0 != null) {
            s.b.a.a.a.i.k(receiver$0, ScoreSeriesContent.INSTANCE);
            return t.m.a;
        }
        t.p.c.j.a("receiver$0");
        throw null;
    }

    public ScoreSeriesStyler() {
        super(1);
    }
}
