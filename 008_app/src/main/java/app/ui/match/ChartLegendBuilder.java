package app.ui.match;

public final class ChartLegendBuilder extends t.p.c.k implements t.p.b.b<s.b.a.a.m.k, t.m> {
    public final ChangeOwner owner;

    public ChartLegendBuilder(ChangeOwner changeOwner) {
        super(1);
        this.owner = changeOwner;
    }

    @Override // t.p.b.b
    public t.m a(s.b.a.a.m.k receiver) {
        if (receiver == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        // The column layout is set before children are added; the score row is added before the
        // container, so that is their order.
        receiver.b(ColumnLayoutBuilder2.INSTANCE);
        s.b.a.a.a.i.d(receiver, StatsRowBuilder.INSTANCE);
        s.b.a.a.a.i.k(receiver, new ScoreTeamRow(this));
        s.b.a.a.a.i.k(receiver, new ContainerConfigurer(this));
        return t.m.a;
    }
}
