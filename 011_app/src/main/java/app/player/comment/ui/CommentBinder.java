/*
 * Renders one comment into a loop container. For each CommentState the loop hands over, it asks
 * RatingCommentStore for an item builder and applies that builder to the container.
 */
package app.player.comment.ui;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.LoopView;
import kotlin.Unit;

public final class CommentBinder extends Lambda implements Function2 {
    /**
     * Kept so the long owner chain can be walked up to the RatingCommentStore instance that builds
     * the items.
     */
    public final CommentListSetup owner;

    public CommentBinder(CommentListSetup commentListSetup) {
        super(2);
        this.owner = commentListSetup;
    }

    @Override
    public Object invoke(Object receiver, Object item) {
        LoopView container = (LoopView) receiver;
        CommentState commentState = (CommentState) item;
        // Both the container and the model must be non-null; either null ends in a
        // NullPointerException before anything is built.
        if (container == null) {
            Intrinsics.throwNpe("receiver$0");
            throw null;
        } else if (commentState != null) {
            RatingCommentStore.access$buildCommentItem(this.owner.owner.owner.owner.parent.parent.parent.parent.parent.this$0, commentState).invoke(container);
            return Unit.INSTANCE;
        } else {
            Intrinsics.throwNpe("model");
            throw null;
        }
    }
}
