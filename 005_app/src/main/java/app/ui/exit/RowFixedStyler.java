package app.ui.exit;

/**
 * Row layout of 409x127.
 */
public final class RowFixedStyler extends o.r.c.i implements o.r.b.b<n.b.a.a.m.a, o.n_2> {

    public static final RowFixedStyler INSTANCE = new RowFixedStyler();

    public RowFixedStyler() {
        super(1);
    }

    @Override // o.r.b.b
    public final o.n_2 a(n.b.a.a.m.a $this$Row) {
        n.b.a.a.m.a scope = $this$Row;
        if (scope != null) {
            scope.a(409.0f, 127.0f);
            scope.f(29.5f);
            scope.a(n.b.a.a.f.b.ROW);
            return o.n_2.a;
        }
        o.r.c.h.a("");
        throw null;
    }
}
