package app.ui.match;

public final class ChartRowBinder extends t.p.c.k implements t.p.b.b<s.b.a.a.m.u0, t.m> {
    public final TeamPanelInit2 owner;

    public ChartRowBinder(TeamPanelInit2 teamPanelInit2) {
        super(1);
        this.owner = teamPanelInit2;
    }

    @Override // t.p.b.b
    public t.m a(s.b.a.a.m.u0 receiver) {
        // The receiver is never null here; a null one is reported by name through t.p.c.j.a and
        // then aborts with a throw.
        if (receiver != null) {
            // Each call hands over a new CountdownTextConfigurer tied to this binder, so it can
            // reach the owner chain.
            receiver.b(new CountdownTextConfigurer(this));
            return t.m.a;
        }
        t.p.c.j.a("receiver$0");
        throw null;
    }
}
