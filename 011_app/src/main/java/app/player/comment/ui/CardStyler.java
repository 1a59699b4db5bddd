/*
 * Applies fixed settings to the object it receives: zeros and 28, two color objects built from
 * constant arguments, a 0.5-width SOLID line, and the ROW and CENTER constants. It then returns
 * the unit result.
 */
package app.player.comment.ui;

public final class CardStyler extends h.p.c.j implements h.p.b.b {
    public static final CardStyler INSTANCE = new CardStyler();

    public CardStyler() {
        super(1);
    }

    @Override
    public Object a(Object obj) {
        g.b.a.a.m.d style = (g.b.a.a.m.d) obj;
        if (style != null) {
            style.i();
            style.e(0.0f);
            style.k(0.0f);
            style.b(0.0f);
            style.d(28.0f);
            style.a(new g.b.a.a.a.m(4281480254L));
            style.a(new g.b.a.a.a.k(0.5f, g.b.a.a.a.l.SOLID, new g.b.a.a.a.m(4286940813L)));
            style.a(g.b.a.a.f.b.ROW);
            style.b(g.b.a.a.f.a.CENTER);
            return h.m.a;
        }
        // A null argument never returns normally, because the method ends in throw null.
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
