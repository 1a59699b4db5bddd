package app.player.comment.ui;

/**
 * Overlay: zero insets, black at 0.8 alpha, set from the page's dialog type.
 */
public final class VisibilityStyler extends h.p.c.j implements h.p.b.b {
    public final ItemLabelStyler owner;

    public VisibilityStyler(ItemLabelStyler itemLabelStyler) {
        super(1);
        this.owner = itemLabelStyler;
    }

    @Override
    public Object a(Object obj) {
        g.b.a.a.a.h_2 view = (g.b.a.a.m.d) obj;
        if (view != null) {
            view.a(0.0f, 0.0f, 0.0f, 0.0f);
            view.a(new g.b.a.a.a.m(0L, 0.8f));
            // Any dialog type above 0 passes true; 0 or below passes false.
            view.b(PlayerRatingDetailPage.getDialogType(this.owner.owner.pageLayout.owner.this$0) > 0);
            return h.m.a;
        }
        // A null view fails here.
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
