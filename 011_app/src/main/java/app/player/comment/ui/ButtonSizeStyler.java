package app.player.comment.ui;

/**
 * Sets a fixed size on the receiving view; shared as a single stateless instance.
 */
public final class ButtonSizeStyler extends h.p.c.j implements h.p.b.b {
    public static final ButtonSizeStyler INSTANCE = new ButtonSizeStyler();

    public ButtonSizeStyler() {
        super(1);
    }

    @Override
    public Object a(Object obj) {
        g.b.a.a.a.h_2 view = (g.b.b.a.a.a) obj;
        if (view != null) {
            view.c(1.0f);
            view.f(28.0f);
            return h.m.a;
        }
        // Null receiver fails here instead of styling nothing.
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
