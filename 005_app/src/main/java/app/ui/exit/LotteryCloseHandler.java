/*
 * Handles a click on the lottery close control by running the onClose callback of the
 * CommentListClick reached through the owner chain. Every link may be missing: if the
 * CommentListClick, its callback holder or onClose is null, the click does nothing and still
 * returns Unit.
 */
package app.ui.exit;

import app.ui.kit.dsl.base.event.ClickEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LotteryCloseHandler extends Lambda implements Function1 {
    public final CloseFlagOwner owner;

    public LotteryCloseHandler(CloseFlagOwner closeFlagOwner) {
        super(1);
        this.owner = closeFlagOwner;
    }

    @Override
    public Object invoke(Object obj) {
        if (((ClickEvent) obj) != null) {
            // Four owner hops reach capturedOwner, whose element holds the CommentListClick.
            CommentListClick commentListClick = (CommentListClick) this.owner.owner.owner.owner.capturedOwner.element;
            // getCallback is called only when the CommentListClick is present; otherwise callback
            // stays null and the block below is skipped.
            CloseHandlerCallback callback = commentListClick != null ? CommentListClick.getCallback(commentListClick) : null;
            if (callback != null) {
                Function0<Unit> onClose = callback.onClose;
                if (onClose != null) {
                    onClose.invoke();
                }
            }
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}
