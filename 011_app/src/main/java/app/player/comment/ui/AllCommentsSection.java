/*
 * Fills a ConditionView with the full comment list. It first runs the store's handleInput block
 * for the fixed section label. It then repeats one entry per element through vfor, with
 * CommentListSource supplying the data and CommentItemRenderer building each row.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.views.ViewDsl;
import com.tencent.kuikly.core.views.ConditionView;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AllCommentsSection extends Lambda implements Function1 {
    public final ChartBuildBlock owner;

    public AllCommentsSection(ChartBuildBlock owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        ConditionView list = (ConditionView) obj;
        if (list != null) {
            // The chain of owner and parent links ends at the RatingCommentStore that owns the
            // list.
            RatingCommentStore.access$handleInput(this.owner.owner.owner.parent.parent.parent.parent.parent.this$0, "全部评论").invoke(list);
            ViewDsl.vfor(list, new CommentListSource(this), new CommentItemRenderer(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
