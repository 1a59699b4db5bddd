/*
 * Supplies the data for vfor by reading the store's allCommentList through its access method on
 * every call.
 */
package app.player.comment.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CommentListSource extends Lambda implements Function0 {
    public final AllCommentsSection owner;

    public CommentListSource(AllCommentsSection owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return RatingCommentStore.access$getAllCommentList$p(this.owner.owner.owner.owner.parent.parent.parent.parent.parent.this$0);
    }
}
