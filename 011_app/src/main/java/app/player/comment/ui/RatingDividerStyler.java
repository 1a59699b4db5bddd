package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared divider style: width 1 with the colour value 0 at alpha 0.8.
 */
public final class RatingDividerStyler extends Lambda implements Function1<g.b.a.a.m.d, Unit> {
    public static final RatingDividerStyler INSTANCE = new RatingDividerStyler();

    @Override
    public Unit invoke(g.b.a.a.m.d attr) {
        if (attr == null) {
            Intrinsics.a("receiver$0");
            throw null;
        }
        attr.c(1.0f);
        attr.a(new g.b.a.a.a.m(0L, 0.8f));
        return Unit.INSTANCE;
    }

    public RatingDividerStyler() {
        super(1);
    }
}
