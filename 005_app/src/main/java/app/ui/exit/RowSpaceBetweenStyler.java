package app.ui.exit;

/**
 * Row layout of 149x72 with its children spaced between.
 */
public final class RowSpaceBetweenStyler extends o.r.c.i implements o.r.b.b<n.b.a.a.m.a, o.n_2> {

    public static final RowSpaceBetweenStyler INSTANCE = new RowSpaceBetweenStyler();

    public RowSpaceBetweenStyler() {
        super(1);
    }

    @Override // o.r.b.b
    public final o.n_2 a(n.b.a.a.m.a $this$Row) {
        n.b.a.a.m.a scope = $this$Row;
        if (scope != null) {
            scope.f(12.0f);
            scope.a(149.0f, 72.0f);
            scope.a(n.b.a.a.f.b.ROW);
            scope.a(n.b.a.a.f.c.SPACE_BETWEEN);
            return o.n_2.a;
        }
        o.r.c.h.a("");
        throw null;
    }
}
