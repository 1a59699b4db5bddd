/*
 * Reacts to footer refresh-state changes of the comment list by updating the RatingCommentStore
 * reached through ten owner and parent links. Each state rewrites the noMoreData flag at delegate
 * slot 7: true only for NONE_MORE_DATA and false for every other state. The REFRESHING state also
 * calls getMatchPlayerComment.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.views.FooterRefreshState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RefreshStateHandler extends Lambda implements Function1 {
    public final ModelListener owner;

    public RefreshStateHandler(ModelListener modelListener) {
        super(1);
        this.owner = modelListener;
    }

    @Override
    public Object invoke(Object obj) {
        FooterRefreshState state = (FooterRefreshState) obj;
        if (state == null) {
            Intrinsics.throwNpe("it");
            throw null;
        }
        RatingCommentStore page = this.owner.owner.owner.owner.owner.parent.parent.parent.parent.parent.this$0;
        boolean noMoreData = state == FooterRefreshState.NONE_MORE_DATA;
        // Writing false for every other state means an earlier NONE_MORE_DATA mark is undone by
        // the next state that differs from it.
        page.noMoreData$delegate.setValue(page, RatingCommentStore.$$delegatedProperties[7], Boolean.valueOf(noMoreData));
        if (state == FooterRefreshState.REFRESHING) {
            page.getMatchPlayerComment();
        }
        return Unit.INSTANCE;
    }
}
