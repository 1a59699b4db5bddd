/*
 * Stateless styler shared through INSTANCE. On a non-null scope it calls d with 26, a with 225 and
 * 127, sets COLUMN, calls m, then sets CENTER, in that order.
 */
package app.ui.exit;

/**
 * Column layout of 225x127 with centered children.
 */
public final class ColumnLayoutStyler extends o.r.c.i implements o.r.b.b<n.b.a.a.m.a, o.n_2> {

    public static final ColumnLayoutStyler INSTANCE = new ColumnLayoutStyler();

    public ColumnLayoutStyler() {
        super(1);
    }

    @Override // o.r.b.b
    public final o.n_2 a(n.b.a.a.m.a $this$Column) {
        n.b.a.a.m.a scope = $this$Column;
        if (scope != null) {
            scope.d(26.0f);
            scope.a(225.0f, 127.0f);
            scope.a(n.b.a.a.f.b.COLUMN);
            scope.m();
            scope.a(n.b.a.a.f.a.CENTER);
            return o.n_2.a;
        }
        o.r.c.h.a("");
        throw null;
    }
}
