package app.ui.match;

public final class ChartPathBinder extends t.p.c.k implements t.p.b.b<s.b.a.a.m.q, t.m> {
    public final TeamLogoBinder owner;

    public ChartPathBinder(TeamLogoBinder teamLogoBinder) {
        super(1);
        this.owner = teamLogoBinder;
    }

    @Override // t.p.b.b
    public t.m a(s.b.a.a.m.q receiver) {
        if (receiver != null) {
            // The line painter walks several owner links back from here to reach the team binder.
            receiver.b(new ChartLinePainter(this));
            return t.m.a;
        }
        t.p.c.j.a("receiver$0");
        throw null;
    }
}
