/*
 * Condition lambda that reports whether the page's comment store holds any comments, either in the
 * user's own list or in the full list.
 */
package app.player.comment.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RatingHasDataCheck extends Lambda<Boolean> implements Function0<Boolean> {
    public final CommentLoadHandler owner;

    public RatingHasDataCheck(CommentLoadHandler listSetup) {
        super(0);
        this.owner = listSetup;
    }

    // True when either of the page's lists has items
    @Override
    public Boolean invoke() {
        // Walks five parent links to the page. The user's list is checked first, and the full list
        // is read only when the user's list is empty.
        return !RatingCommentStore.access$getMyCommentList$p(this.owner.parent.parent.parent.parent.parent.this$0).isEmpty() || !RatingCommentStore.access$getAllCommentList$p(this.owner.parent.parent.parent.parent.parent.this$0).isEmpty();
    }
}
