package app.ui.match;

/**
 * Shared stateless binder that applies the score style.
 */
public final class StyleBinder extends t.p.c.k implements t.p.b.b {
    public static final StyleBinder INSTANCE = new StyleBinder();
    public StyleBinder() {
        super(1);
    }
    @Override
    public Object a(Object arg) {
        s.b.a.a.a.r receiver = (s.b.a.a.m.k)arg;
        if (receiver != null) {
            receiver.b(ScoreStyleSetup.INSTANCE);
            return t.m.a;
        } else {
            t.p.c.j.a("receiver$0");
            throw null;
        }
    }
}
