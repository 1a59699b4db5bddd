/*
 * Configures a rating layout view's attributes with RatingProportionSetup. It hands itself over so
 * that lambda can reach RatingPanelContent and the list state.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RatingStarsSetup extends Lambda implements Function1<RatingLayoutView, Unit> {
    public final RatingPanelContent owner;

    public RatingStarsSetup(RatingPanelContent ratingPanelContent) {
        super(1);
        this.owner = ratingPanelContent;
    }

    @Override
    public Unit invoke(RatingLayoutView view) {
        view.attr(new RatingProportionSetup(this));
        return Unit.INSTANCE;
    }
}
