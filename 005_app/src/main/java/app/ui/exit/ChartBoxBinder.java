/*
 * Builds the chart box in a fixed order. It registers ChartBoxStyler.INSTANCE through b, then
 * passes a ChartBoxChildBuilder to n.b.a.a.a.i.a and a ChartBoxRowBuilder to n.b.a.a.a.i.h, each
 * holding this binder.
 */
package app.ui.exit;

/**
 * Builds the chart box: its attributes, a child view and a row.
 */
public final class ChartBoxBinder extends o.r.c.i implements o.r.b.b<n.b.a.a.m.c, o.n_2> {

    /**
     * Screen above this binder. The nested builders receive this binder rather than the screen.
     */
    public final ChartBoxScreen owner;

    public ChartBoxBinder(ChartBoxScreen chartBoxScreen) {
        super(1);
        this.owner = chartBoxScreen;
    }

    @Override // o.r.b.b
    public final o.n_2 a(n.b.a.a.m.c $this$Box) {
        n.b.a.a.m.c scope = $this$Box;
        if (scope != null) {
            scope.b(ChartBoxStyler.INSTANCE);
            n.b.a.a.a.i.a(scope, new ChartBoxChildBuilder(this));
            n.b.a.a.a.i.h(scope, new ChartBoxRowBuilder(this));
            return o.n_2.a;
        }
        o.r.c.h.a("");
        throw null;
    }
}
