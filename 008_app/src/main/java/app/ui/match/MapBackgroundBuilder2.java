package app.ui.match;

/**
 * Stateless shared instance. It shows the map pick background image with fixed insets.
 */
public final class MapBackgroundBuilder2 extends t.p.c.k implements t.p.b.b {
    public static final MapBackgroundBuilder2 INSTANCE = new MapBackgroundBuilder2();

    public MapBackgroundBuilder2() {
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
        nVar.a(3.5f, 3.5f, 3.5f, 5.5f);
        s.b.a.a.a.i.a(nVar, s.b.a.a.a.f0.e.c.b("tmes_pick_map_bg.png"), false, 2, null);
        return t.m.a;
    }
}
