/*
 * Supplies the data for the comment loop by returning the store's myCommentList each time the loop
 * asks.
 */
package app.player.comment.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CommentListProvider extends Lambda implements Function0 {
    /**
     * The owner chain leads to the RatingCommentStore whose list is returned.
     */
    public final CommentListSetup owner;

    public CommentListProvider(CommentListSetup commentListSetup) {
        super(0);
        this.owner = commentListSetup;
    }

    @Override
    public Object invoke() {
        return RatingCommentStore.access$getMyCommentList$p(this.owner.owner.owner.owner.parent.parent.parent.parent.parent.this$0);
    }
}
