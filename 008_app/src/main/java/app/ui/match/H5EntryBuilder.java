package app.ui.match;

/**
 * Stateless entry image. It uses 16.5 for both i and c with an 82 by 17 size.
 */
public final class H5EntryBuilder extends t.p.c.k implements t.p.b.b {
    public static final H5EntryBuilder INSTANCE = new H5EntryBuilder();

    public H5EntryBuilder() {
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
        nVar.i(16.5f);
        nVar.c(16.5f);
        nVar.a(82.0f, 17.0f);
        s.b.a.a.a.i.a(nVar, s.b.a.a.a.f0.e.c.b("tmes_h5_entry.png"), false, 2, null);
        return t.m.a;
    }
}
