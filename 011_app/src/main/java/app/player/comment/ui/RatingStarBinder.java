package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builder for one of the five star rows created by RatingSubmitInitializer; starIndex runs 0 to 4
 * and is kept so the nested click and star binders can read it.
 */
public final class RatingStarBinder extends Lambda implements Function1<g.b.a.a.m.f, Unit> {
    public final RatingSubmitScreen.RatingSubmitInitializer owner;
    public final int starIndex;

    @Override
    public Unit invoke(g.b.a.a.m.f container) {
        if (container == null) {
            Intrinsics.a("receiver$0");
            throw null;
        }
        // The row alignment style goes on first, then the click handler, then the nested star
        // children.
        container.b(RowAlignStyler.INSTANCE);
        container.a(new ClickBinder(this));
        g.b.a.a.a.j.a(container, new StarsBinder(this));
        return Unit.INSTANCE;
    }

    public RatingStarBinder(RatingSubmitScreen.RatingSubmitInitializer owner, int starIndex) {
        super(1);
        this.owner = owner;
        this.starIndex = starIndex;
    }
}
