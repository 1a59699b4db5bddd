/*
 * Adds a rating tip view to a condition view and styles it through RatingFeedbackSetup. The
 * builder is stateless, so the single INSTANCE is shared by every caller.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ui.base.ViewDsl;
import ui.directives.ConditionView;

public final class RatingDialogSetup extends Lambda implements Function1<ConditionView, Unit> {
    public static final RatingDialogSetup INSTANCE = new RatingDialogSetup();

    public RatingDialogSetup() {
        super(1);
    }

    @Override
    public Unit invoke(ConditionView view) {
        ViewDsl.ratingTip(view, RatingFeedbackSetup.INSTANCE);
        return Unit.INSTANCE;
    }
}
