package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Count label: the formatted rating count followed by a fixed character and the word for ratings,
 * at 0.6 alpha.
 */
public final class AverageScoreStyler extends Lambda implements Function1<g.b.a.a.m.z0, Unit> {
    public final AverageRowStyler owner;

    @Override
    public Unit invoke(g.b.a.a.m.z0 text) {
        if (text == null) {
            Intrinsics.a("receiver$0");
            throw null;
        }
        text.i(5.0f);
        text.n(7.0f);
        text.b(new g.b.a.a.a.m(16711422L, 0.6f));
        text.b(RatingInfoParser.formatCount(PlayerRatingDetailPage.getPlayerModel2(this.owner.owner.owner.owner.owner.owner.outer).getRatingCount()) + (char) 27425 + "评分");
        return Unit.INSTANCE;
    }

    public AverageScoreStyler(AverageRowStyler owner) {
        super(1);
        this.owner = owner;
    }
}
