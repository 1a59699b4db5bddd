package app.ui.match;

/**
 * Builder lambda that wraps a score label style, passing itself so the styler can reach the label
 * host.
 */
public final class ScoreLabelInit extends t.p.c.k implements t.p.b.b {
    public final ScoreLabelHost labelOwner;

    @Override
    public Object a(Object obj) {
        s.b.a.a.a.r receiver$0 = (s.b.a.a.m.q) obj;
        if (receiver$0 != null) {
            receiver$0.b(new ScoreLabelStyler(this));
            return t.m.a;
        }
        t.p.c.j.a("receiver$0");
        throw null;
    }

    public ScoreLabelInit(ScoreLabelHost scoreLabelHost) {
        super(1);
        this.labelOwner = scoreLabelHost;
    }
}
