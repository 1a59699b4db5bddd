package app.ui.match;

/**
 * Stores the created view reference on the outer owner four hosts up, replacing any earlier
 * reference.
 */
public final class ViewBinder2 extends t.p.c.k implements t.p.b.b {
    public final TeamPanelBinder2 host;

    public ViewBinder2(TeamPanelBinder2 host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object a(Object it) {
        s.b.a.a.a.d0 ref = (s.b.a.a.a.d0) it;
        if (ref != null) {
            this.host.host.host.host.outer.viewRef = ref;
            return t.m.a;
        }
        t.p.c.j.a("it");
        throw null;
    }
}
