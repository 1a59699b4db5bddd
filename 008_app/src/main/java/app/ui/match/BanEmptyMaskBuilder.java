package app.ui.match;

/**
 * Stateless shared instance. It fills the receiver with the ban empty mask image and zero insets.
 */
public final class BanEmptyMaskBuilder extends t.p.c.k implements t.p.b.b {
    public static final BanEmptyMaskBuilder INSTANCE = new BanEmptyMaskBuilder();

    public BanEmptyMaskBuilder() {
        super(1);
    }

    @Override // t.p.b.b
    public Object a(Object o) {
        s.b.a.a.m.n nVar = (s.b.a.a.m.n) o;
        if (nVar == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        nVar.l();
        nVar.a(0.0f, 0.0f, 0.0f, 0.0f);
        s.b.a.a.a.i.a(nVar, s.b.a.a.a.f0.e.c.b("tmes_ban_empty_mask.png"), false, 2, null);
        return t.m.a;
    }
}
