/*
 * Handles a tap on one rating star. Before the match starts it only shows a toast. When
 * NativeBridge2 reports a recent sync it does nothing. Otherwise it turns the star index into a
 * rating and submits it, unless that rating equals the current one.
 */
package app.player.comment.ui;

import app.ui.plugin.ClickParams;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import app.api.NativeBridge2;
import app.api.PageHelper;

public final class ScoreClickHandler extends Lambda implements Function1 {
    public final ClickBinder owner;

    public ScoreClickHandler(ClickBinder scoreScreenState) {
        super(1);
        this.owner = scoreScreenState;
    }

    @Override
    public Object invoke(Object obj) {
        if (((ClickParams) obj) != null) {
            if (RatingSubmitScreen.stateOf(this.owner.owner.owner.this$0).matchNotStarted) {
                PageHelper.showToastDefault(PageHelper.INSTANCE, "评分将于赛程开始后开启", 0, 2);
            } else if (!NativeBridge2.INSTANCE.isRecentlySynced()) {
                RatingStarBinder scoreRowState = this.owner.owner;
                // rating value derived from the option's zero-based index
                int rating = (scoreRowState.starIndex + 1) * 2;
                // Skipping an equal value avoids sending again the rating that is already set.
                if (rating != RatingSubmitScreen.stateOf(scoreRowState.owner.this$0).getRateNum()) {
                    this.owner.owner.owner.this$0.submitRating(rating);
                }
            }
            return Unit.INSTANCE;
        }
        Intrinsics.throwNpe("it");
        throw null;
    }
}
