package app.ui.match;

/**
 * Shared binder that sets only the third margin argument to 20.5, with the others at 0.
 */
public final class LayoutInitializer extends t.p.c.k implements t.p.b.b {
    public static final LayoutInitializer INSTANCE = new LayoutInitializer();
    public LayoutInitializer() {
        super(1);
    }
    @Override
    public Object a(Object arg) {
        s.b.a.a.a.g receiver = (s.b.a.a.a.g)arg;
        if (receiver != null) {
            receiver.l();
            receiver.a(0.0f, 0.0f, 20.5f, 0.0f);
            return t.m.a;
        } else {
            t.p.c.j.a("receiver$0");
            throw null;
        }
    }
}
