package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the all comments section: the title is attached before the list, so it renders above it.
 */
public final class AllCommentsSection extends Lambda implements Function1 {
    public final ScreenState owner;

    public AllCommentsSection(ScreenState owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        g.b.a.a.c.c list = (g.b.a.a.c.c) obj;
        if (list != null) {
            RatingCommentStore.sectionTitle(this.owner.owner.owner.owner.owner.owner.owner.owner.this$0, "全部评论").attachTo(list);
            g.b.a.a.a.j.a(list, new CommentListSource(this), new CommentItemRenderer(this));
            return Unit.INSTANCE;
        }
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
