package app.player.comment.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Decides whether the page has any comments to show.
 */
public final class RatingHasDataCheck extends Lambda implements Function0<Boolean> {
    public final ListSetup owner;

    public RatingHasDataCheck(ListSetup listSetup) {
        super(0);
        this.owner = listSetup;
    }

    // True when either of the page's lists has items
    @Override
    public Boolean invoke() {
        // The hot list is checked only when the regular list is empty.
        return !PlayerRatingDetailPage.getCommentItems(this.owner.owner.owner.owner.owner.owner.this$0).isEmpty() || !PlayerRatingDetailPage.getHotCommentItems(this.owner.owner.owner.owner.owner.owner.this$0).isEmpty();
    }
}
