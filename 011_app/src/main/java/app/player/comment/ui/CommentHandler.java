package app.player.comment.ui;

/**
 * Builds the view for one comment, keeping the store so the item content can reach it.
 */
public final class CommentHandler extends h.p.c.j implements h.p.b.b {
    public final AppInfo comment;
    public final RatingCommentStore store;

    @Override
    public Object a(Object obj) {
        g.b.a.a.a.d0 container = (g.b.a.a.a.d0) obj;
        if (container != null) {
            g.b.a.a.a.j.f(container, new CommentItemContent(this));
            return h.m.a;
        } else {
            h.p.c.i.a("receiver$0");
            throw null;
        }
    }

    public CommentHandler(AppInfo appInfo, RatingCommentStore ratingCommentStore) {
        super(1);
        this.comment = appInfo;
        this.store = ratingCommentStore;
    }
}
