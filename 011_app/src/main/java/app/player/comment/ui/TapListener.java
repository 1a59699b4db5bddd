/*
 * Fills a conditional view under CommentLoadHandler by adding a ListView2 child. The child's
 * content is built by ChartBuildBlock, which keeps this listener as owner.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.views.ConditionView;
import kotlin.jvm.internal.Intrinsics;

import com.tencent.kuikly.core.base.ViewContainer;

import app.list.view.ListView2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TapListener extends Lambda<Unit> implements Function1<ConditionView, Unit> {
    public final CommentLoadHandler owner;

    public TapListener(CommentLoadHandler commentLoadHandler) {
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
            // A new ChartBuildBlock is made on every call, so each list child gets its own builder
            // tied to this listener.
            ChartBuildBlock screenState = new ChartBuildBlock(this);
            viewContainer.addChild(new ListView2(), screenState);
        } else {
            // A null container ends the call with an exception before any child is added.
            Intrinsics.throwNpe("receiver$0");
            throw null;
        }
    }
}
