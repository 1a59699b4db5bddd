package app.player.comment.ui;

/**
 * White at 0.15 alpha with two fixed values; one shared stateless instance.
 */
public final class ShadowStyler2 extends h.p.c.j implements h.p.b.b {
    public static final ShadowStyler2 INSTANCE = new ShadowStyler2();

    public ShadowStyler2() {
        super(1);
    }

    @Override
    public Object a(Object obj) {
        g.b.a.a.a.h_2 view = (g.b.a.a.m.d) obj;
        if (view != null) {
            view.a(new g.b.a.a.a.m(16777215L, 0.15f));
            view.d(0.58f);
            view.m(5.0f);
            return h.m.a;
        }
        // A null receiver fails here.
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
