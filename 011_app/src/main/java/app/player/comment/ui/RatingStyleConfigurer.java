/*
 * Sets up events on the close image. It registers RatingImageClickHandler through the click node's
 * intercepted hook and passes this configurer so the handler can reach the dialog through
 * RatingTitleBuilder.
 */
package app.player.comment.ui;

import app.ui.plugin.ClickEventNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RatingStyleConfigurer extends Lambda<Unit> implements Function1<ClickEventNode, Unit> {
    public final RatingTitleBuilder owner;

    public RatingStyleConfigurer(RatingTitleBuilder ratingTitleBuilder) {
        super(1);
        this.owner = ratingTitleBuilder;
    }

    @Override
    public Unit invoke(ClickEventNode event) {
        event.intercepted(new RatingImageClickHandler(this));
        return Unit.INSTANCE;
    }
}
