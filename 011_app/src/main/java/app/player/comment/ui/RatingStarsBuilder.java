/*
 * Builds a div for the rating detail page's input area. It styles the div, attaches a shared event
 * setup, adds a row filled by RatingStarsRowContent, and then adds the three-item frame from
 * RatingFrameBuilder after that row.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ui.base.ViewDsl;
import ui.views.DivView;

public final class RatingStarsBuilder extends Lambda implements Function1<DivView, Unit> {
    public final PlayerRatingDetailPage.InputTextHandler owner;

    public RatingStarsBuilder(PlayerRatingDetailPage.InputTextHandler inputTextHandler) {
        super(1);
        this.owner = inputTextHandler;
    }

    @Override
    public Unit invoke(DivView div) {
        div.attr(RatingStarsRowStyle.INSTANCE);
        div.event(RatingStarsRowEvent.INSTANCE);
        ViewDsl.row(div, new RatingStarsRowContent(this));
        ViewDsl.view(div, RatingFrameBuilder.INSTANCE);
        return Unit.INSTANCE;
    }
}
