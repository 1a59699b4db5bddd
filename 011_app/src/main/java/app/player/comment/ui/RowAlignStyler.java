package app.player.comment.ui;

/**
 * Row laid out with children packed toward the end.
 */
public final class RowAlignStyler extends h.p.c.j implements h.p.b.b {
    public static final RowAlignStyler INSTANCE = new RowAlignStyler();

    public RowAlignStyler() {
        super(1);
    }

    @Override
    public Object a(Object obj) {
        g.b.a.a.a.r style = (g.b.a.a.m.d) obj;
        if (style != null) {
            style.a(g.b.a.a.f.b.ROW);
            style.b(g.b.a.a.f.a.FLEX_END);
            return h.m.a;
        }
        // A null style fails here.
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
