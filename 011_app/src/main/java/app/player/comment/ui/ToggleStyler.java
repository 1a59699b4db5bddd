package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Toggle pill styling; the final boolean comes from the page's noMoreData, which is delegated
 * property index 7.
 */
public final class ToggleStyler extends Lambda implements Function1<g.b.a.a.m.d, Unit> {
    public final ToggleRowStyler owner;

    @Override
    public Unit invoke(g.b.a.a.m.d attr) {
        if (attr == null) {
            Intrinsics.a("receiver$0");
            throw null;
        }
        attr.a(new g.b.a.a.a.m(8818078L, 0.15f));
        attr.b(7.0f, 3.0f, 7.0f, 3.0f);
        attr.d(0.5f);
        // Ten owner hops reach the outer page, so changing the nesting of these builders breaks
        // this chain.
        PlayerRatingDetailPage page = this.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.outer;
        attr.b(((Boolean) page.noMoreData.getValue(page, PlayerRatingDetailPage.properties[7])).booleanValue());
        return Unit.INSTANCE;
    }

    public ToggleStyler(ToggleRowStyler owner) {
        super(1);
        this.owner = owner;
    }
}
