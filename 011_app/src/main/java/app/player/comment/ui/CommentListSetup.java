package app.player.comment.ui;

/**
 * Adds the section heading, then one item per comment from the provider.
 */
public final class CommentListSetup extends h.p.c.j implements h.p.b.b {
    public final ScreenState owner;

    public CommentListSetup(ScreenState screenState) {
        super(1);
        this.owner = screenState;
    }

    @Override
    public Object a(Object obj) {
        g.b.a.a.c.c container = (g.b.a.a.c.c) obj;
        if (container != null) {
            PlayerRatingDetailPage.createSectionTitle(this.owner.owner.owner.owner.owner.owner.owner.owner.this$0, "我的评论").a(container);
            // The list is bound through a provider, so it reflects later inserts such as a newly
            // posted comment.
            g.b.a.a.a.j.a(container, new CommentListProvider(this), new CommentBinder(this));
            return h.m.a;
        }
        // A null container fails before anything is added.
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
