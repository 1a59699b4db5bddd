package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Row with a gradient background holding the header text binder.
 */
public final class RatingRowBinder extends Lambda implements Function1<g.b.a.a.m.f, Unit> {
    public final ReplyBuilder owner;

    @Override
    public Unit invoke(g.b.a.a.m.f container) {
        if (container == null) {
            Intrinsics.a("receiver$0");
            throw null;
        }
        container.b(GradientStyle.INSTANCE);
        g.b.a.a.a.j.d(container, new RatingHeaderBinder(this));
        return Unit.INSTANCE;
    }

    public RatingRowBinder(ReplyBuilder owner) {
        super(1);
        this.owner = owner;
    }
}
