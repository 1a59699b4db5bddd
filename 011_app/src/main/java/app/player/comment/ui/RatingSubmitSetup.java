/*
 * Event setup for the submit screen. It stores a RatingSubmitHandler in the view model's onRated
 * field, replacing any earlier handler, so that rated results are copied into the page.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RatingSubmitSetup extends Lambda<Unit> implements Function1<RatingSubmitViewModel, Unit> {
    public final RatingSubmitBuilder owner;

    public RatingSubmitSetup(RatingSubmitBuilder ratingSubmitBuilder) {
        super(1);
        this.owner = ratingSubmitBuilder;
    }

    @Override
    public Unit invoke(RatingSubmitViewModel event) {
        event.onRated = new RatingSubmitHandler(this);
        return Unit.INSTANCE;
    }
}
