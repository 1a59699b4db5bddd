package app.player.comment.ui;

/**
 * Row padding: 10 on one side and 8 on two others, laid out as a row.
 */
public final class PaddingStyler extends h.p.c.j implements h.p.b.b {
    public static final PaddingStyler INSTANCE = new PaddingStyler();

    public PaddingStyler() {
        super(1);
    }

    @Override
    public Object a(Object obj) {
        g.b.a.a.m.d style = (g.b.a.a.m.d) obj;
        if (style != null) {
            style.i(10.0f);
            style.g(8.0f);
            style.h(8.0f);
            style.a(g.b.a.a.f.b.ROW);
            return h.m.a;
        }
        // A null style fails here.
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
