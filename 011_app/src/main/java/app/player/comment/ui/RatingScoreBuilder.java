/*
 * Adds the image child of RatingBarBuilder's div. It styles the image with RatingScoreImageStyle
 * and registers click handling through RatingScoreConfigurer, which keeps this builder as owner.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ui.views.ImageView;

public final class RatingScoreBuilder extends Lambda implements Function1<ImageView, Unit> {
    public final RatingBarBuilder owner;

    public RatingScoreBuilder(RatingBarBuilder ratingBarBuilder) {
        super(1);
        this.owner = ratingBarBuilder;
    }

    @Override
    public Unit invoke(ImageView image) {
        image.attr(RatingScoreImageStyle.INSTANCE);
        image.event(new RatingScoreConfigurer(this));
        return Unit.INSTANCE;
    }
}
