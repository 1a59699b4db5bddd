package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Applies the FontBoldStyle to a bar, passing itself so the style can reach RatingSummaryBuilder.
 */
public final class RatingBarStyler2 extends Lambda implements Function1<g.b.a.a.m.c1, Unit> {
    public final RatingSummaryBuilder owner;

    @Override
    public Unit invoke(g.b.a.a.m.c1 bar) {
        if (bar == null) {
            Intrinsics.a("receiver$0");
            throw null;
        }
        bar.b(new FontBoldStyle(this));
        return Unit.INSTANCE;
    }

    public RatingBarStyler2(RatingSummaryBuilder owner) {
        super(1);
        this.owner = owner;
    }
}
