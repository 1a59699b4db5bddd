package app.player.comment.ui;

/**
 * Adds the item label and the item list, in that order, to the container; both reach back through
 * pageLayout.
 */
public final class ListAdapterSetup extends h.p.c.j implements h.p.b.b {
    public final PageLayoutBuilder pageLayout;

    public ListAdapterSetup(PageLayoutBuilder pageLayout) {
        super(1);
        this.pageLayout = pageLayout;
    }

    @Override
    public Object a(Object obj) {
        g.b.a.a.c.c container = (g.b.a.a.c.c) obj;
        if (container != null) {
            g.b.a.a.a.j.f(container, new ItemLabelStyler(this));
            g.b.a.a.a.j.f(container, new ItemListBuilder(this));
            return h.m.a;
        }
        // Null container is rejected before any child is added.
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
