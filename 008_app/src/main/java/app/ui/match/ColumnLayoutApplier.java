package app.ui.match;

/**
 * Shared builder lambda that sets only the column flex direction.
 */
public final class ColumnLayoutApplier extends t.p.c.k implements t.p.b.b {
    public static final ColumnLayoutApplier INSTANCE = new ColumnLayoutApplier();

    @Override
    public Object a(Object obj) {
        s.b.a.a.a.q receiver$0 = (s.b.a.a.m.i) obj;
        if (receiver$0 != null) {
            receiver$0.a(s.b.a.a.f.b.COLUMN);
            return t.m.a;
        }
        t.p.c.j.a("receiver$0");
        throw null;
    }

    public ColumnLayoutApplier() {
        super(1);
    }
}
