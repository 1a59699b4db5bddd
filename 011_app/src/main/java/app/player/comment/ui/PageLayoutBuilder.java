package app.player.comment.ui;

/**
 * Builds the page layout: click handling, button, rating dialog, content container, then the list
 * shown while commentPanelVisible holds.
 */
public final class PageLayoutBuilder extends h.p.c.j implements h.p.b.b {
    public final PageModel owner;

    public PageLayoutBuilder(PageModel pageModel) {
        super(1);
        this.owner = pageModel;
    }

    @Override
    public Object a(Object obj) {
        g.b.a.a.m.f layout = (g.b.a.a.m.f) obj;
        if (layout != null) {
            layout.b(CommentListClick.INSTANCE);
            layout.a(new ButtonStyler(this));
            HeaderModelProvider headerModelProvider2 = new HeaderModelProvider(this);
            layout.b(new RatingDialog(), headerModelProvider2);
            g.b.a.a.a.j.a(layout, ContainerSetup.INSTANCE);
            // The provider is read lazily, so visibility follows the page state at each
            // evaluation.
            g.b.a.a.a.j.a(layout, new ListItemProvider(this), new ListAdapterSetup(this));
            return h.m.a;
        }
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
