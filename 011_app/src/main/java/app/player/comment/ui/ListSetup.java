/*
 * Lays out a container in two steps. It applies RowLayoutStyler to it, then passes it with a new
 * HeaderBuilder to g.b.a.a.a.j.d. HeaderBuilder goes on to attach TimeLabelStyler.
 */
package app.player.comment.ui;

public final class ListSetup extends h.p.c.j implements h.p.b.b {
    public final PanelConfigurer owner;

    public ListSetup(PanelConfigurer panelConfigurer) {
        super(1);
        this.owner = panelConfigurer;
    }

    @Override
    public Object a(Object obj) {
        g.b.a.a.m.f layout = (g.b.a.a.m.f) obj;
        if (layout != null) {
            layout.b(RowLayoutStyler.INSTANCE);
            g.b.a.a.a.j.d(layout, new HeaderBuilder(this));
            return h.m.a;
        }
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
