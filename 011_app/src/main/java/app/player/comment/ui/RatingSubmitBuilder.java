package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Gives the stars view its style and the submit event setup, both owned by this builder.
 */
public final class RatingSubmitBuilder extends Lambda implements Function1<RatingStarsView, Unit> {
    public final RatingSubmitContent owner;

    public RatingSubmitBuilder(RatingSubmitContent ratingSubmitContent) {
        super(1);
        this.owner = ratingSubmitContent;
    }

    @Override
    public Unit invoke(RatingStarsView view) {
        view.attr(new RatingStarsStyle(this));
        view.event(new RatingSubmitSetup(this));
        return Unit.INSTANCE;
    }
}
