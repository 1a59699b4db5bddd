package app.ui.match;

/**
 * Binds the click listener. The listener gets this handler so it can reach the round item in
 * StatsContext.
 */
public final class StatsLoadHandler extends t.p.c.k implements t.p.b.b {
    public final StatsContext owner;

    public StatsLoadHandler(StatsContext statsContext) {
        super(1);
        this.owner = statsContext;
    }

    @Override // t.p.b.b
    public Object a(Object o) {
        s.b.a.a.a.g0.c cVar = (s.b.a.a.m.j) o;
        if (cVar == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        cVar.a(new ItemSelectHandler(this));
        return t.m.a;
    }
}
