package app.ui.match;

/**
 * Stateless shared instance. It fills the receiver using the shared list builder.
 */
public final class EmptyStateBuilder extends t.p.c.k implements t.p.b.b {
    public static final EmptyStateBuilder INSTANCE = new EmptyStateBuilder();

    public EmptyStateBuilder() {
        super(1);
    }

    @Override // t.p.b.b
    public Object a(Object o) {
        s.b.a.a.a.r qVar = (s.b.a.a.m.q) o;
        if (qVar == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        qVar.b(ListBuilder.INSTANCE);
        return t.m.a;
    }
}
