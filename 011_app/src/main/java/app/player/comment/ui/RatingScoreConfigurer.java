/*
 * Registers a click handler on an image's events. RatingScoreClickHandler receives this configurer
 * so it can follow the owner chain out to the screen.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ui.views.ImageEvent;

public final class RatingScoreConfigurer extends Lambda implements Function1<ImageEvent, Unit> {
    public final RatingScoreBuilder owner;

    public RatingScoreConfigurer(RatingScoreBuilder ratingScoreBuilder) {
        super(1);
        this.owner = ratingScoreBuilder;
    }

    @Override
    public Unit invoke(ImageEvent event) {
        event.click(new RatingScoreClickHandler(this));
        return Unit.INSTANCE;
    }
}
