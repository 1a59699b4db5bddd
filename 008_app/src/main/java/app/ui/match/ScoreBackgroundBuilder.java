package app.ui.match;

/**
 * Stateless score background: zero insets, a fixed 410 by 195 size, and the score background
 * image.
 */
public final class ScoreBackgroundBuilder extends t.p.c.k implements t.p.b.b {
    public static final ScoreBackgroundBuilder INSTANCE = new ScoreBackgroundBuilder();

    public ScoreBackgroundBuilder() {
        super(1);
    }

    @Override // t.p.b.b
    public Object a(Object o) {
        s.b.a.a.m.n nVar = (s.b.a.a.m.n) o;
        if (nVar == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        nVar.l();
        nVar.a(0.0f, 0.0f, 0.0f, 0.0f);
        nVar.n();
        nVar.a(410.0f, 195.0f);
        s.b.a.a.a.i.a(nVar, s.b.a.a.a.f0.e.c.b("tmes_score_bg.png"), false, 2, null);
        return t.m.a;
    }
}
