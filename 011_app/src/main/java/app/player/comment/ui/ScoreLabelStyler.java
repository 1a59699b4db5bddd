package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Styles the user-name label; the text comes from the outer page's user info, reached through four
 * owner hops.
 */
public final class ScoreLabelStyler extends Lambda implements Function1<g.b.a.a.m.z0, Unit> {
    public final RatingHeaderBinder owner;

    @Override
    public Unit invoke(g.b.a.a.m.z0 text) {
        if (text == null) {
            Intrinsics.a("receiver$0");
            throw null;
        }
        text.b(g.b.a.a.a.m.d.a());
        text.n(10.0f);
        // A numberOfLines of 0 lets the name wrap instead of being cut to a fixed line count.
        text.c("numberOfLines", 0);
        text.b(UserInfoHolder.stateOf(this.owner.owner.owner.owner.outer).getUserInfo().name);
        return Unit.INSTANCE;
    }

    public ScoreLabelStyler(RatingHeaderBinder owner) {
        super(1);
        this.owner = owner;
    }
}
