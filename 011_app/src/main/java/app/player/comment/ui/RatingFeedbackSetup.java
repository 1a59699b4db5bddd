/*
 * Applies RatingTipStyle's attributes to a rating tip view. RatingDialogSetup passes this builder
 * when it adds the tip.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RatingFeedbackSetup extends Lambda implements Function1<RatingTipView, Unit> {
    public static final RatingFeedbackSetup INSTANCE = new RatingFeedbackSetup();

    public RatingFeedbackSetup() {
        super(1);
    }

    @Override
    public Unit invoke(RatingTipView view) {
        view.attr(RatingTipStyle.INSTANCE);
        return Unit.INSTANCE;
    }
}
