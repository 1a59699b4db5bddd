/*
 * Builds the third child of RatingScreen's body, a div styled by RatingPanelBarStyle. That lambda
 * gets this builder as its owner so it can reach BarScope and the screen.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.views.DivView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RatingPanelBuilder extends Lambda<Unit> implements Function1<DivView, Unit> {
    public final RatingScreen.BarScope owner;

    public RatingPanelBuilder(RatingScreen.BarScope barScope) {
        super(1);
        this.owner = barScope;
    }

    @Override
    public Unit invoke(DivView view) {
        view.attr(new RatingPanelBarStyle(this));
        return Unit.INSTANCE;
    }
}
