package app.player.comment.ui;

import app.player.widget.progress.RatingProgressView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Gives the progress view a bar style that keeps a reference back to the screen scope.
 */
public final class RatingPanelBuilder extends Lambda implements Function1<RatingProgressView, Unit> {
    public final RatingScreen.BarScope owner;

    public RatingPanelBuilder(RatingScreen.BarScope barScope) {
        super(1);
        this.owner = barScope;
    }

    @Override
    public Unit invoke(RatingProgressView view) {
        view.attr(new RatingPanelBarStyle(this));
        return Unit.INSTANCE;
    }
}
