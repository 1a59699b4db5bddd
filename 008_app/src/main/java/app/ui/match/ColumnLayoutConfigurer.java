package app.ui.match;

/**
 * Shared stateless style that lays children out as a COLUMN, 19 high and 56 wide.
 */
public final class ColumnLayoutConfigurer extends t.p.c.k implements t.p.b.b {
    public static final ColumnLayoutConfigurer INSTANCE = new ColumnLayoutConfigurer();

    public ColumnLayoutConfigurer() {
        super(1);
    }

    @Override
    public Object a(Object receiver$0) {
        s.b.a.a.m.i receiver = (s.b.a.a.m.i) receiver$0;
        if (receiver == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        receiver.g(19.0f);
        receiver.j(56.0f);
        receiver.a(s.b.a.a.f.b.COLUMN);
        return t.m.a;
    }
}
