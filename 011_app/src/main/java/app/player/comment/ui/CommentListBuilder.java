/*
 * Fills a conditional view for the comment list. It first runs the block that RatingCommentStore
 * builds for a fixed section label, then adds a RatingDetailScreen child styled by
 * ItemClickHandler. The owner is a CommentLoadHandler whose parent chain leads five levels up to
 * the store.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.views.ConditionView;
import kotlin.jvm.internal.Intrinsics;

import com.tencent.kuikly.core.base.ViewContainer;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CommentListBuilder extends Lambda<Unit> implements Function1<ConditionView, Unit> {
    public final CommentLoadHandler owner;

    public CommentListBuilder(CommentLoadHandler commentLoadHandler) {
        super(1);
        this.owner = commentLoadHandler;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(ConditionView viewContainer) {
        apply(viewContainer);
        return Unit.INSTANCE;
    }

    public final void apply(ConditionView viewContainer) {
        if (viewContainer != null) {
            // handleInput returns a block that is invoked at once on the same container, so
            // whatever it adds comes before the detail screen.
            RatingCommentStore.access$handleInput(this.owner.parent.parent.parent.parent.parent.this$0, "全部评论").invoke(viewContainer);
            viewContainer.addChild(new RatingDetailScreen(), ItemClickHandler.INSTANCE);
            return;
        }
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
