package app.ui.match;

/**
 * Adds title, summary and detail sections in that order. The list follows, styled by
 * ChartStyleBuilder.
 */
public final class StatsListenerBinder extends t.p.c.k implements t.p.b.b {
    public final StatsContext owner;

    public StatsListenerBinder(StatsContext statsContext) {
        super(1);
        this.owner = statsContext;
    }

    @Override // t.p.b.b
    public Object a(Object o) {
        s.b.a.a.c.f fVar = (s.b.a.a.c.f) o;
        if (fVar == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        s.b.a.a.a.i.k(fVar, new StatsTitleBuilder(this));
        s.b.a.a.a.i.k(fVar, new StatsSummaryBuilder(this));
        s.b.a.a.a.i.k(fVar, new StatsDetailBuilder(this));
        s.b.a.a.a.i.b(fVar, new StatsListBuilder(this), ChartStyleBuilder.INSTANCE);
        return t.m.a;
    }
}
