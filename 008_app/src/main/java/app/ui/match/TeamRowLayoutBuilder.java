package app.ui.match;

/**
 * Centred row layout with small padding and a translucent background. Same values as
 * RowLayoutBuilder2.
 */
public final class TeamRowLayoutBuilder extends t.p.c.k implements t.p.b.b {
    public static final TeamRowLayoutBuilder INSTANCE = new TeamRowLayoutBuilder();

    public TeamRowLayoutBuilder() {
        super(1);
    }

    @Override // t.p.b.b
    public Object a(Object o) {
        s.b.a.a.m.i iVar = (s.b.a.a.m.i) o;
        if (iVar == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        iVar.b(1.5f, 1.5f, 0.5f, 1.5f);
        iVar.b(19.0f);
        iVar.a(s.b.a.a.f.b.ROW);
        iVar.b(s.b.a.a.f.a.CENTER);
        iVar.a(new s.b.a.a.a.l(9674407L, 0.2f));
        return t.m.a;
    }
}
