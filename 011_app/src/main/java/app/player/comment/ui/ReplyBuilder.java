/*
 * Builds a centered row under PlayerCommentView.ContentBuilder. RowCenterStyle lays the children
 * out in a row centered on the cross axis. Two child views are then added, the first built by
 * RatingRowBinder and the second by SheetContentBuilder.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.views.ViewDsl;
import kotlin.jvm.internal.Intrinsics;

import com.tencent.kuikly.core.views.DivView;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReplyBuilder extends Lambda<Unit> implements Function1<DivView, Unit> {
    public final PlayerCommentView.ContentBuilder owner;

    public ReplyBuilder(PlayerCommentView.ContentBuilder changeOwner) {
        super(1);
        this.owner = changeOwner;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(DivView divView) {
        apply(divView);
        return Unit.INSTANCE;
    }

    public final void apply(DivView divView) {
        if (divView != null) {
            divView.attr(RowCenterStyle.INSTANCE);
            ViewDsl.view(divView, new RatingRowBinder(this));
            // SheetContentBuilder keeps this block as owner and climbs through it to reach the
            // comment view state.
            ViewDsl.view(divView, new SheetContentBuilder(this));
            return;
        }
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
