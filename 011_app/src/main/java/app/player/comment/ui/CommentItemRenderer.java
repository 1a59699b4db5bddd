package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Renders one comment model into the multi-type adapter using the store's item builder.
 */
public final class CommentItemRenderer extends Lambda implements Function2 {
    public final AllCommentsSection owner;

    public CommentItemRenderer(AllCommentsSection owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object receiver, Object item) {
        g.b.a.a.c.h_2 simpleMultiTypeAdapter = (g.b.a.a.c.h_2) receiver;
        CommentModel model = (CommentModel) item;
        // Both receiver and model must be non-null; each null case throws with its own parameter
        // name.
        if (simpleMultiTypeAdapter == null) {
            h.p.c.i.a("receiver$0");
            throw null;
        } else if (model != null) {
            // Nine owner links reach the store; they must follow the builder nesting exactly.
            RatingCommentStore store = this.owner.owner.owner.owner.owner.owner.owner.owner.owner.this$0;
            RatingCommentStore.commentItem(store, model).attachTo(simpleMultiTypeAdapter);
            return Unit.INSTANCE;
        } else {
            h.p.c.i.a("model");
            throw null;
        }
    }
}
