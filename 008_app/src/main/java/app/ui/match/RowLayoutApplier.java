package app.ui.match;

/**
 * Shared builder lambda that sets only the row flex direction.
 */
public final class RowLayoutApplier extends t.p.c.k implements t.p.b.b {
    public static final RowLayoutApplier INSTANCE = new RowLayoutApplier();

    @Override
    public Object a(Object obj) {
        s.b.a.a.a.q receiver$0 = (s.b.a.a.m.i) obj;
        if (receiver$0 != null) {
            receiver$0.a(s.b.a.a.f.b.ROW);
            return t.m.a;
        }
        t.p.c.j.a("receiver$0");
        throw null;
    }

    public RowLayoutApplier() {
        super(1);
    }
}
