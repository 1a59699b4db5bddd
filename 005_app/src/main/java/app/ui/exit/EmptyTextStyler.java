package app.ui.exit;

/**
 * Empty text of size 12.
 */
public final class EmptyTextStyler extends o.r.c.i implements o.r.b.b<n.b.a.a.m.r, o.n_2> {

    public static final EmptyTextStyler INSTANCE = new EmptyTextStyler();

    public EmptyTextStyler() {
        super(1);
    }

    @Override // o.r.b.b
    public final o.n_2 a(n.b.a.a.m.r $this$Text) {
        n.b.a.a.m.r scope = $this$Text;
        if (scope != null) {
            scope.j(12.0f);
            scope.b("");
            scope.b(new n.b.a.a.a.j(4294967294L));
            return o.n_2.a;
        }
        o.r.c.h.a("");
        throw null;
    }
}
