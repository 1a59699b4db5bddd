package app.player.comment.ui;

/**
 * Supplies the page's comment list lazily, so each call reads the current list.
 */
public final class CommentListProvider extends h.p.c.j implements h.p.b.a {
    public final CommentListSetup owner;

    public CommentListProvider(CommentListSetup commentListSetup) {
        super(0);
        this.owner = commentListSetup;
    }

    @Override
    public Object a() {
        // Walks the owner chain up to the page instance; each link must stay in place.
        return PlayerRatingDetailPage.getCommentList(this.owner.owner.owner.owner.owner.owner.owner.owner.owner.this$0);
    }
}
