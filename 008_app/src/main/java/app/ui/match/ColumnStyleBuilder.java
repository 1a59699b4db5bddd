package app.ui.match;

/**
 * Column layout with zero insets and centred children. The background colour value is 0 at 0.2
 * alpha.
 */
public final class ColumnStyleBuilder extends t.p.c.k implements t.p.b.b {
    public static final ColumnStyleBuilder INSTANCE = new ColumnStyleBuilder();

    public ColumnStyleBuilder() {
        super(1);
    }

    @Override // t.p.b.b
    public Object a(Object o) {
        s.b.a.a.m.i iVar = (s.b.a.a.m.i) o;
        if (iVar == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        iVar.l();
        iVar.a(0.0f, 0.0f, 0.0f, 0.0f);
        iVar.a(s.b.a.a.f.b.COLUMN);
        iVar.b(s.b.a.a.f.a.CENTER);
        iVar.a(new s.b.a.a.a.l(0L, 0.2f));
        return t.m.a;
    }
}
