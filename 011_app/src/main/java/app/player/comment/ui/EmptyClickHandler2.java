package app.player.comment.ui;

/**
 * Attaches the no-op click styler to the received event.
 */
public final class EmptyClickHandler2 extends h.p.c.j implements h.p.b.b {
    public static final EmptyClickHandler2 INSTANCE = new EmptyClickHandler2();

    public EmptyClickHandler2() {
        super(1);
    }

    @Override
    public Object a(Object obj) {
        g.b.a.a.a.h0.e event = (g.b.a.a.m.e) obj;
        if (event != null) {
            event.a(EmptyClickStyler.INSTANCE);
            return h.m.a;
        }
        // A null receiver fails here.
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
