package app.ui.match;

/**
 * Stateless column layout with fixed spacing values, used where children stack vertically.
 */
public final class ColumnLayoutBuilder2 extends t.p.c.k implements t.p.b.b {
    public static final ColumnLayoutBuilder2 INSTANCE = new ColumnLayoutBuilder2();

    public ColumnLayoutBuilder2() {
        super(1);
    }

    @Override // t.p.b.b
    public Object a(Object o) {
        s.b.a.a.m.i iVar = (s.b.a.a.m.i) o;
        if (iVar == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        iVar.g(5.5f);
        iVar.e(6.0f);
        iVar.f(6.0f);
        iVar.a(s.b.a.a.f.b.COLUMN);
        return t.m.a;
    }
}
