package app.player.comment.ui;

import app.api.NativeBridge2;
import app.api.PageHelper;

/**
 * Rating tap: blocked before the match starts, otherwise submits the rating for this option.
 */
public final class ScoreClickHandler extends h.p.c.j implements h.p.b.b {
    public final ScoreScreenState owner;

    public ScoreClickHandler(ScoreScreenState scoreScreenState) {
        super(1);
        this.owner = scoreScreenState;
    }

    @Override
    public Object a(Object obj) {
        if (((g.b.a.a.a.h0.c) obj) != null) {
            // The not-started check comes first, so its toast shows even when actions are blocked.
            if (ScoreState.getAttr(this.owner.owner.owner.this$0).matchNotStarted) {
                PageHelper.showToast(PageHelper.INSTANCE, "评分将于赛程开始后开启", 0, 2);
            } else if (!NativeBridge2.INSTANCE.isActionBlocked()) {
                ScoreRowState scoreRowState = this.owner.owner;
                // rating value derived from the option's zero-based index
                int rating = (scoreRowState.index + 1) * 2;
                // Re-tapping the current rating sends no update.
                if (rating != ScoreState.getAttr(scoreRowState.owner.this$0).getRating()) {
                    this.owner.owner.owner.this$0.updateRating(rating);
                }
            }
            return h.m.a;
        }
        // A null event fails here.
        h.p.c.i.a("it");
        throw null;
    }
}
