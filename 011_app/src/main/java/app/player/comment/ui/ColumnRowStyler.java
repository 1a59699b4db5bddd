package app.player.comment.ui;

/**
 * Sets row direction only; one shared stateless instance.
 */
public final class ColumnRowStyler extends h.p.c.j implements h.p.b.b {
    public static final ColumnRowStyler INSTANCE = new ColumnRowStyler();

    public ColumnRowStyler() {
        super(1);
    }

    @Override
    public Object a(Object obj) {
        g.b.a.a.a.r style = (g.b.a.a.a.r) obj;
        if (style != null) {
            style.a(g.b.a.a.f.b.ROW);
            return h.m.a;
        }
        // A null style fails here.
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
