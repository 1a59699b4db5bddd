package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless shared instance that applies the EncodeException style to a container; it has no owner
 * to reach.
 */
public final class DefaultRatingStyler extends Lambda implements Function1<g.b.a.a.m.f, Unit> {
    public static final DefaultRatingStyler INSTANCE = new DefaultRatingStyler();

    @Override
    public Unit invoke(g.b.a.a.m.f container) {
        if (container == null) {
            Intrinsics.a("receiver$0");
            throw null;
        }
        container.b(EncodeException.INSTANCE);
        return Unit.INSTANCE;
    }

    public DefaultRatingStyler() {
        super(1);
    }
}
