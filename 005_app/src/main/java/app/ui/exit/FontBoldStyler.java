/*
 * Shared text styler that calls a with true, f with 20, b with 1, j with 22, then k, and finally
 * sets the fontFamily attribute by name through c.
 */
package app.ui.exit;

/**
 * Single-line text attributes using the "FontBold" font family.
 */
public final class FontBoldStyler extends o.r.c.i implements o.r.b.b<n.b.a.a.m.k, o.n_2> {

    /**
     * One instance suffices because the styler holds no fields.
     */
    public static final FontBoldStyler INSTANCE = new FontBoldStyler();

    public FontBoldStyler() {
        super(1);
    }

    @Override // o.r.b.b
    public final o.n_2 a(n.b.a.a.m.k $this$Text) {
        n.b.a.a.m.k scope = $this$Text;
        if (scope != null) {
            scope.a(true);
            scope.f(20.0f);
            scope.b(1);
            scope.j(22.0f);
            scope.k();
            scope.c("fontFamily", "FontBold");
            return o.n_2.a;
        }
        o.r.c.h.a("");
        throw null;
    }
}
