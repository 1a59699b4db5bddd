/*
 * Renders one comment inside the list loop. Called with the LoopView and the current CommentState,
 * it climbs the owner and parent chain to the RatingCommentStore. It then applies the item block
 * that the store builds for this model.
 */
package app.player.comment.ui;

import kotlin.jvm.internal.Intrinsics;
import com.tencent.kuikly.core.views.LoopView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CommentItemRenderer extends Lambda implements Function2 {
    public final AllCommentsSection owner;

    public CommentItemRenderer(AllCommentsSection owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object receiver, Object item) {
        LoopView simpleMultiTypeAdapter = (LoopView) receiver;
        CommentState model = (CommentState) item;
        // The receiver is checked before the model, so a call where both are null reports the
        // receiver.
        if (simpleMultiTypeAdapter == null) {
            Intrinsics.throwNpe("receiver$0");
            throw null;
        } else if (model != null) {
            RatingCommentStore store = this.owner.owner.owner.owner.parent.parent.parent.parent.parent.this$0;
            RatingCommentStore.access$buildCommentItem(store, model).invoke(simpleMultiTypeAdapter);
            return Unit.INSTANCE;
        } else {
            Intrinsics.throwNpe("model");
            throw null;
        }
    }
}
