/*
 * Takes a click event node and routes its intercepted clicks to a new LikeClickHandler built
 * around this instance. The handler later climbs through this instance to reach the comment view.
 */
package app.player.comment.ui;

import app.ui.plugin.ClickEventNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClickBinder2 extends Lambda implements Function1 {
    /**
     * LikeClickHandler reads this link through four owner steps to find the PlayerCommentView.
     */
    public final SheetContentBuilder owner;

    public ClickBinder2(SheetContentBuilder viewState) {
        super(1);
        this.owner = viewState;
    }

    @Override
    public Object invoke(Object obj) {
        ClickEventNode event = (ClickEventNode) obj;
        if (event != null) {
            event.intercepted(new LikeClickHandler(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}
