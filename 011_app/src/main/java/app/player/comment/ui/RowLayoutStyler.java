/*
 * A shared instance that passes 1.0 and the ROW constant to the object it receives and calls its l
 * method, then returns the unit result.
 */
package app.player.comment.ui;

public final class RowLayoutStyler extends h.p.c.j implements h.p.b.b {
    public static final RowLayoutStyler INSTANCE = new RowLayoutStyler();

    public RowLayoutStyler() {
        super(1);
    }

    @Override
    public Object a(Object obj) {
        g.b.a.a.m.d style = (g.b.a.a.m.d) obj;
        if (style != null) {
            style.c(1.0f);
            style.a(g.b.a.a.f.b.ROW);
            style.l();
            return h.m.a;
        }
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
