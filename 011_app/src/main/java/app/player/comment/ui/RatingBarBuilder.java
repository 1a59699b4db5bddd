/*
 * Builds a div on the rating submit screen. It sets the div's attributes and events, then adds a
 * child view and then an image. Each of these is configured by a lambda that keeps this builder as
 * its owner, so nested code can walk back to the screen.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ui.base.ViewDsl;
import ui.views.DivView;

public final class RatingBarBuilder extends Lambda implements Function1<DivView, Unit> {
    public final RatingSubmitScreen owner;

    public RatingBarBuilder(RatingSubmitScreen ratingSubmitScreen) {
        super(1);
        this.owner = ratingSubmitScreen;
    }

    @Override
    public Unit invoke(DivView div) {
        div.attr(new RatingBarAttrSetup(this));
        div.event(new RatingBarEventSetup(this));
        // Children are added in call order, so the view comes before the score image.
        ViewDsl.view(div, new RatingBarContent(this));
        ViewDsl.image(div, new RatingScoreBuilder(this));
        return Unit.INSTANCE;
    }
}
