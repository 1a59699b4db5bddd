package app.ui.exit;

/**
 * Subtitle container (150x25), offset by -11.
 */
public final class SubtitleStyler extends o.r.c.i implements o.r.b.b<n.b.a.a.m.a, o.n_2> {

    public static final SubtitleStyler INSTANCE = new SubtitleStyler();

    public SubtitleStyler() {
        super(1);
    }

    @Override // o.r.b.b
    public final o.n_2 a(n.b.a.a.m.a $this$Box) {
        n.b.a.a.m.a scope = $this$Box;
        if (scope != null) {
            scope.f(-11.0f);
            scope.a(150.0f, 25.0f);
            scope.k();
            return o.n_2.a;
        }
        o.r.c.h.a("");
        throw null;
    }
}
