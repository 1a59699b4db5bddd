/*
 * Styles a progress bar with corner radius 2, bar width 9 and a track color at alpha 0.5. The
 * progress style is taken from list state reached through three owner links.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ui.base.Color;
import ui.views.BarAttr;

public final class RatingBarStyler extends Lambda implements Function1<BarAttr, Unit> {
    public final RatingPanelCreator owner;

    public RatingBarStyler(RatingPanelCreator ratingPanelCreator) {
        super(1);
        this.owner = ratingPanelCreator;
    }

    @Override
    public Unit invoke(BarAttr attr) {
        attr.radius(2.0f);
        attr.barWidth(9.0f);
        attr.trackColor(new Color(16777215L, 0.5f));
        // barStyle is read once, when the bar is built. owner.owner.owner.this$0 walks out from
        // the panel creator to the view whose attributes ApplyViewState.attrOf returns.
        attr.progressStyle(ApplyViewState.attrOf(this.owner.owner.owner.this$0).getListState().barStyle);
        return Unit.INSTANCE;
    }
}
