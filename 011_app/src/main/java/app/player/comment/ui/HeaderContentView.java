/*
 * Builds the header content. It first passes HeaderContentAttrs to b. It then hands
 * HeaderCoverAttrs with HeaderCoverEvents to j.a, and HeaderTitleBlock, HeaderTagsBlock and
 * HeaderActionBlock to j.d, j.c and j.f, in that order. Each block gets this instance so it can
 * reach ChangeOwner.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HeaderContentView extends Lambda implements Function1 {
    public final ChangeOwner owner;

    public HeaderContentView(ChangeOwner owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object o) {
        g.b.a.a.m.f view = (g.b.a.a.m.f) o;
        if (view != null) {
            view.b(HeaderContentAttrs.INSTANCE);
            g.b.a.a.a.j.a(view, new HeaderCoverAttrs(this), new HeaderCoverEvents(this));
            g.b.a.a.a.j.d(view, new HeaderTitleBlock(this));
            g.b.a.a.a.j.c(view, new HeaderTagsBlock(this));
            g.b.a.a.a.j.f(view, new HeaderActionBlock(this));
            return Unit.INSTANCE;
        }
        h.p.c.i.a("receiver$0");
        throw null;
    }
}
