package app.player.comment.ui;

/**
 * Styles the hint text under the rating row: white at 0.3 alpha, font size 8, fixed prompt string.
 */
public final class TipTextStyler extends h.p.c.j implements h.p.b.b {
    public static final TipTextStyler INSTANCE = new TipTextStyler();

    public TipTextStyler() {
        super(1);
    }

    @Override
    public Object a(Object obj) {
        g.b.a.a.m.z0 text = (g.b.a.a.m.z0) obj;
        if (text != null) {
            text.i(6.0f);
            text.n(8.0f);
            text.b(new g.b.a.a.a.m(0xffffffL, 0.3f));
            text.b("点击为选手评个分");
            return h.m.a;
        }
        // A null receiver is reported by name and never returns; the throw only satisfies the
        // compiler.
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
