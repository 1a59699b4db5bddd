/*
 * Reports, as a boxed boolean, whether one of two comment lists held by a RatingCommentStore has
 * any entries. The kind fixed at construction picks the list, and the store is reached by walking
 * a fixed chain of owner and parent references from the ChartBuildBlock target.
 */
package app.player.comment.ui;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CloseLeTask extends Lambda implements Function0 {
    public final int kind;

    public final Object target;

    public CloseLeTask(int kind, Object target) {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
        super(0);
        this.kind = kind;
        this.target = target;
    }

    // kind 0 checks the full comment list, kind 1 the user's own comments
    @Override
    public final Object invoke() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // Any kind other than 0 or 1 ends in throw null, which raises a
                // NullPointerException.
                throw null;
            }
            return !RatingCommentStore.access$getMyCommentList$p(((ChartBuildBlock) this.target).owner.owner.parent.parent.parent.parent.parent.this$0).isEmpty();
        }
        return !RatingCommentStore.access$getAllCommentList$p(((ChartBuildBlock) this.target).owner.owner.parent.parent.parent.parent.parent.this$0).isEmpty();
    }
}
