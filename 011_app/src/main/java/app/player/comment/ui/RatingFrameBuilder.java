/*
 * Styles a div with RatingFrameStyle, then adds three child views from RatingFrameItems in the
 * order first, second, third. RatingStarsBuilder adds this frame after its row.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ui.base.ViewDsl;
import ui.views.DivView;

public final class RatingFrameBuilder extends Lambda implements Function1<DivView, Unit> {
    public static final RatingFrameBuilder INSTANCE = new RatingFrameBuilder();

    public RatingFrameBuilder() {
        super(1);
    }

    @Override
    public Unit invoke(DivView div) {
        div.attr(RatingFrameStyle.INSTANCE);
        ViewDsl.view(div, RatingFrameItems.first);
        ViewDsl.view(div, RatingFrameItems.second);
        ViewDsl.view(div, RatingFrameItems.third);
        return Unit.INSTANCE;
    }
}
