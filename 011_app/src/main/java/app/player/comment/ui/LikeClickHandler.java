/*
 * Handles a tap on the like control of the PlayerCommentView reached through four owner links. It
 * reads the liked flag from the comment model at property slot 2. When the flag is false, it calls
 * likeComment and then the view's onTap callback, if that callback is set.
 */
package app.player.comment.ui;

import app.ui.plugin.ClickParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LikeClickHandler extends Lambda implements Function1 {
    public final ClickBinder2 owner;

    public LikeClickHandler(ClickBinder2 clickBinder) {
        super(1);
        this.owner = clickBinder;
    }

    @Override
    public Object invoke(Object obj) {
        // The click parameters are used only for this null check.
        if ((ClickParams) obj == null) {
            Intrinsics.throwNpe("it");
            throw null;
        }
        CommentState likeModel = PlayerCommentView.getState(this.owner.owner.owner.owner.this$0).getCommentModel();
        // Only an item that is not liked yet can be liked
        if (!((Boolean) likeModel.likedStore.getValue(likeModel, CommentState.properties[2])).booleanValue()) {
            this.owner.owner.owner.owner.this$0.likeComment();
            // The result of getEvent is cast to CommentActionState, so an event of any other type
            // throws ClassCastException.
            Function0<Unit> callback = ((CommentActionState) this.owner.owner.owner.owner.this$0.getEvent()).onTap;
            // onTap is optional and a null value is skipped. A tap on an item that is already
            // liked calls neither likeComment nor onTap.
            if (callback != null) {
                callback.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
