package app.player.comment.ui;

/**
 * Renders one comment state into the given container through the page's item factory.
 */
public final class CommentBinder extends h.p.c.j implements h.p.b.c {
    public final CommentListSetup owner;

    public CommentBinder(CommentListSetup commentListSetup) {
        super(2);
        this.owner = commentListSetup;
    }

    @Override
    public Object a(Object obj, Object obj2) {
        g.b.a.a.c.h_2 container = (g.b.a.a.c.h_2) obj;
        CommentState commentState = (CommentState) obj2;
        // Both arguments are required; each null is reported under its own name.
        if (container == null) {
            h.p.c.i.a("receiver$0");
            throw null;
        } else if (commentState != null) {
            // The item is built fresh for every call and then attached to the container.
            PlayerRatingDetailPage.createCommentItem(this.owner.owner.owner.owner.owner.owner.owner.owner.owner.this$0, commentState).a(container);
            return h.m.a;
        } else {
            h.p.c.i.a("model");
            throw null;
        }
    }
}
