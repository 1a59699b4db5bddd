package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ui.views.ImageEvent;

/**
 * Attaches the click handler to the title image's events, passing itself so the handler can reach
 * the enclosing builder chain.
 */
public final class RatingStyleConfigurer extends Lambda implements Function1<ImageEvent, Unit> {
    public final RatingTitleBuilder owner;

    public RatingStyleConfigurer(RatingTitleBuilder ratingTitleBuilder) {
        super(1);
        this.owner = ratingTitleBuilder;
    }

    @Override
    public Unit invoke(ImageEvent event) {
        event.click(new RatingImageClickHandler(this));
        return Unit.INSTANCE;
    }
}
