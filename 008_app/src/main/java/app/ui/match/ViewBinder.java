package app.ui.match;

/**
 * Stores the created view reference on the outer owner, replacing any earlier one, so later code
 * can reach the view.
 */
public final class ViewBinder extends t.p.c.k implements t.p.b.b {
    public final ChartRowBinder host;

    public ViewBinder(ChartRowBinder host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object a(Object it) {
        s.b.a.a.a.d0 ref = (s.b.a.a.a.d0) it;
        if (ref != null) {
            this.host.host.outer.viewRef = ref;
            return t.m.a;
        }
        t.p.c.j.a("it");
        throw null;
    }
}
