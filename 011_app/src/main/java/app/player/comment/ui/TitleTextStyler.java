/*
 * A shared instance that calls i on the object it receives, then passes it fixed values: 10.5, two
 * zeros, 26, and the CENTER and ROW constants.
 */
package app.player.comment.ui;

public final class TitleTextStyler extends h.p.c.j implements h.p.b.b {
    public static final TitleTextStyler INSTANCE = new TitleTextStyler();

    public TitleTextStyler() {
        super(1);
    }

    @Override
    public Object a(Object obj) {
        g.b.a.a.m.d style = (g.b.a.a.m.d) obj;
        if (style != null) {
            style.i();
            style.l(10.5f);
            style.e(0.0f);
            style.k(0.0f);
            style.a(g.b.a.a.f.c.CENTER);
            style.a(g.b.a.a.f.b.ROW);
            style.d(26.0f);
            return h.m.a;
        }
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
