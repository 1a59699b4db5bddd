package app.ui.match;

/**
 * Shared text style: centred, fixed font family, with 9.0 passed to k and 6.0 passed to g.
 */
public final class FontStyleBuilder extends t.p.c.k implements t.p.b.b {
    public static final FontStyleBuilder INSTANCE = new FontStyleBuilder();

    public FontStyleBuilder() {
        super(1);
    }

    @Override // t.p.b.b
    public Object a(Object o) {
        s.b.a.a.m.y yVar = (s.b.a.a.m.y) o;
        if (yVar == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        yVar.c("fontFamily", "Font");
        yVar.n();
        yVar.c(true);
        yVar.g(6.0f);
        yVar.a(s.b.a.a.f.a.CENTER);
        yVar.k(9.0f);
        return t.m.a;
    }
}
