package app.ui.match;

/**
 * Hands the receiver to HeaderTextBuilder, which needs this instance to reach the outer view
 * state.
 */
public final class HeaderWrapperBuilder extends t.p.c.k implements t.p.b.b {
    public final ScoreColumnBuilder2 owner;

    public HeaderWrapperBuilder(ScoreColumnBuilder2 scoreColumnBuilder2) {
        super(1);
        this.owner = scoreColumnBuilder2;
    }

    @Override // t.p.b.b
    public Object a(Object o) {
        s.b.a.a.a.r rVar = (s.b.a.a.m.q) o;
        if (rVar == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        rVar.b(new HeaderTextBuilder(this));
        return t.m.a;
    }
}
