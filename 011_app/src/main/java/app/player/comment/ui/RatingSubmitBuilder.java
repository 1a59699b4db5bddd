/*
 * Configures a RatingSubmitScreen. It binds the comment fields through CommentFieldsBinder and
 * sets events through RatingSubmitSetup; both keep this builder so they can reach the enclosing
 * ChartSeriesBlock.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RatingSubmitBuilder extends Lambda<Unit> implements Function1<RatingSubmitScreen, Unit> {
    public final ChartSeriesBlock owner;

    public RatingSubmitBuilder(ChartSeriesBlock ratingSubmitContent) {
        super(1);
        this.owner = ratingSubmitContent;
    }

    @Override
    public Unit invoke(RatingSubmitScreen view) {
        view.attr(new CommentFieldsBinder(this));
        view.event(new RatingSubmitSetup(this));
        return Unit.INSTANCE;
    }
}
