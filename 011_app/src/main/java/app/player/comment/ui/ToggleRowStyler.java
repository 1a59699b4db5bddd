package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Applies ToggleStyler, passing itself so the toggle styling can reach the page through the owner
 * chain.
 */
public final class ToggleRowStyler extends Lambda implements Function1<g.b.a.a.m.f, Unit> {
    public final ToggleSectionBuilder owner;

    @Override
    public Unit invoke(g.b.a.a.m.f container) {
        if (container == null) {
            Intrinsics.a("receiver$0");
            throw null;
        }
        container.b(new ToggleStyler(this));
        return Unit.INSTANCE;
    }

    public ToggleRowStyler(ToggleSectionBuilder owner) {
        super(1);
        this.owner = owner;
    }
}
