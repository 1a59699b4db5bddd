/*
 * Builds the close image shown in RatingDialog's conditional branch. RatingCloseButton positions
 * it and sets its icon, and RatingStyleConfigurer attaches the intercepted click handling.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.views.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RatingTitleBuilder extends Lambda<Unit> implements Function1<ImageView, Unit> {
    public final RatingRowBuilder owner;

    public RatingTitleBuilder(RatingRowBuilder ratingRowBuilder) {
        super(1);
        this.owner = ratingRowBuilder;
    }

    @Override
    public Unit invoke(ImageView image) {
        image.attr(RatingCloseButton.INSTANCE);
        image.event(new RatingStyleConfigurer(this));
        return Unit.INSTANCE;
    }
}
