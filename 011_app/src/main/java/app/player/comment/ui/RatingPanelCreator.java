/*
 * Configures a rating progress view with RatingBarStyler. It passes itself as owner so the styler
 * can walk up through RatingPanelContent to read the list state's bar style.
 */
package app.player.comment.ui;

import app.player.widget.progress.RatingProgressView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RatingPanelCreator extends Lambda implements Function1<RatingProgressView, Unit> {
    public final RatingPanelContent owner;

    public RatingPanelCreator(RatingPanelContent ratingPanelContent) {
        super(1);
        this.owner = ratingPanelContent;
    }

    @Override
    public Unit invoke(RatingProgressView view) {
        view.attr(new RatingBarStyler(this));
        return Unit.INSTANCE;
    }
}
