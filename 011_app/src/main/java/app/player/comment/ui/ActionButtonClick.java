/*
 * Click handler for the action button. It follows four owner links up to the store's ItemActions
 * and reports an action for that item's comment.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActionButtonClick extends Lambda implements Function0 {
    public final ActionButtonEvents owner;

    public ActionButtonClick(ActionButtonEvents owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        RatingCommentStore.ItemActions actions = this.owner.owner.owner.owner;
        // The empty string and "6" are fixed arguments; only the comment id changes from item to
        // item.
        RatingCommentStore.reportAction(actions.val$store, "", actions.val$comment.getId(), "6");
        return Unit.INSTANCE;
    }
}
