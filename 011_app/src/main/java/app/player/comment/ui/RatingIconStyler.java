package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A 10 by 10 rating icon loaded from the rule-rating asset, with the value 4.5 passed to g().
 */
public final class RatingIconStyler extends Lambda implements Function1<g.b.a.a.m.n, Unit> {
    public static final RatingIconStyler INSTANCE = new RatingIconStyler();

    @Override
    public Unit invoke(g.b.a.a.m.n image) {
        if (image == null) {
            Intrinsics.a("receiver$0");
            throw null;
        }
        image.a(10.0f, 10.0f);
        g.b.a.a.a.j.a(image, g.b.a.a.a.g0.e.c.b("tmes_rule_rating.png"), false, 2, null);
        image.g(4.5f);
        return Unit.INSTANCE;
    }

    public RatingIconStyler() {
        super(1);
    }
}
