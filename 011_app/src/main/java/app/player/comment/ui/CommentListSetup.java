/*
 * Fills the conditional comment area in two steps. It first applies the builder that the store's
 * handleInput returns for the label 我的评论. It then binds a loop that uses CommentListProvider as
 * the data source and CommentBinder to render each item.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.views.ViewDsl;
import com.tencent.kuikly.core.views.ConditionView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CommentListSetup extends Lambda implements Function1 {
    public final ChartBuildBlock owner;

    public CommentListSetup(ChartBuildBlock screenState) {
        super(1);
        this.owner = screenState;
    }

    @Override
    public Object invoke(Object obj) {
        ConditionView container = (ConditionView) obj;
        if (container != null) {
            RatingCommentStore.access$handleInput(this.owner.owner.owner.parent.parent.parent.parent.parent.this$0, "我的评论").invoke(container);
            // Both helpers get this instance so they reach the same RatingCommentStore through its
            // owner chain.
            ViewDsl.vfor(container, new CommentListProvider(this), new CommentBinder(this));
            return Unit.INSTANCE;
        }
        // A null container ends in a NullPointerException.
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
