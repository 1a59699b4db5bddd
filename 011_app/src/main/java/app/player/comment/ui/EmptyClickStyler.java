package app.player.comment.ui;

/**
 * Click callback that does nothing beyond rejecting a null event.
 */
public final class EmptyClickStyler extends h.p.c.j implements h.p.b.b {
    public static final EmptyClickStyler INSTANCE = new EmptyClickStyler();

    public EmptyClickStyler() {
        super(1);
    }

    @Override
    public Object a(Object obj) {
        if (((g.b.a.a.a.h0.c) obj) != null) {
            return h.m.a;
        }
        // A null event fails here.
        h.p.c.i.a("it");
        throw null;
    }
}
