package app.ui.match;

/**
 * Icon of 29 by 21 for the selected round. The same selection is passed to the icon lookup.
 */
public final class ScoreLabel extends t.p.c.k implements t.p.b.b {
    public final ChartEventBinder owner;
    public ScoreLabel(ChartEventBinder owner) {
        super(1);
        this.owner = owner;
    }
    @Override
    public Object a(Object arg) {
        s.b.a.a.m.n receiver = (s.b.a.a.m.n)arg;
        if (receiver != null) {
            receiver.a(29.0f, 21.0f);
            StatsContext stats = owner.owner.owner.owner.owner;
            s.b.a.a.a.i.a(receiver, MatchPanelView.getRoundIconOf(stats.owner.owner.owner.owner.owner.outer, stats.selection), false, 2, null);
            return t.m.a;
        } else {
            t.p.c.j.a("receiver$0");
            throw null;
        }
    }
}
