/*
 * Styles the rating card with fixed sizes, four equal values of 6, and a solid 0.5 border in a
 * translucent colour. Its last value is derived from the page's input container height.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RatingCardStyler extends Lambda implements Function1<g.b.a.a.m.d, Unit> {
    public final CommentPageBuilder owner;

    @Override
    public Unit invoke(g.b.a.a.m.d attr) {
        if (attr == null) {
            Intrinsics.a("receiver$0");
            throw null;
        }
        attr.c(1.0f);
        attr.h(4.0f);
        attr.c(6.0f, 6.0f, 6.0f, 6.0f);
        attr.a(new g.b.a.a.a.m(4281480254L));
        attr.a(new g.b.a.a.a.k(0.5f, g.b.a.a.a.l.SOLID, new g.b.a.a.a.m(16777215L, 0.4f)));
        // The last value is the page's real input height minus 17. A height of 120 sets 103, and
        // heights under 17 give a negative value.
        attr.j(PlayerRatingDetailPage.getRealInputConH2(this.owner.owner.owner.owner.owner.outer) - 17.0f);
        return Unit.INSTANCE;
    }

    public RatingCardStyler(CommentPageBuilder owner) {
        super(1);
        this.owner = owner;
    }
}
