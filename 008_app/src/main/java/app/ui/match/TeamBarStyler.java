package app.ui.match;

/**
 * Stateless shared instance. It applies a fixed size and colour value to a team bar container.
 */
public final class TeamBarStyler extends t.p.c.k implements t.p.b.b {
    public static final TeamBarStyler INSTANCE = new TeamBarStyler();

    public TeamBarStyler() {
        super(1);
    }

    @Override // t.p.b.b
    public Object a(Object o) {
        s.b.a.a.m.i iVar = (s.b.a.a.m.i) o;
        if (iVar == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        // The same colour value is used by ScoreBarStyler with a smaller size of 120.
        s.b.a.a.a.i.a(iVar, 150.0f, 4291007296L);
        return t.m.a;
    }
}
