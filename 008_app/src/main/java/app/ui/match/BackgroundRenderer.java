package app.ui.match;

/**
 * Box of 25 by 21, with fill and border colors both at alpha 0.07.
 */
public final class BackgroundRenderer extends t.p.c.k implements t.p.b.b {
    public static final BackgroundRenderer INSTANCE = new BackgroundRenderer();
    public BackgroundRenderer() {
        super(1);
    }
    @Override
    public Object a(Object arg) {
        s.b.a.a.m.i receiver = (s.b.a.a.m.i)arg;
        if (receiver != null) {
            receiver.a(25.0f, 21.0f);
            receiver.a(new s.b.a.a.a.l(0L, 0.07f));
            receiver.a(new s.b.a.a.a.j(1.0f, s.b.a.a.a.k.SOLID, new s.b.a.a.a.l(16777215L, 0.07f)));
            receiver.n();
            return t.m.a;
        } else {
            t.p.c.j.a("receiver$0");
            throw null;
        }
    }
}
