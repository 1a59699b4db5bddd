package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the keyboard input row: styles, events, a state binding from UserInfoHolder, then a child
 * with the default styling.
 */
public final class KeyboardInputStyler extends Lambda implements Function1<g.b.a.a.m.f, Unit> {
    public final PlayerRatingDetailPage.CommentHandler owner;

    @Override
    public Unit invoke(g.b.a.a.m.f container) {
        if (container == null) {
            Intrinsics.a("receiver$0");
            throw null;
        }
        container.b(PostRequest.INSTANCE);
        container.a(CommentRowEvents.INSTANCE);
        container.b(new UserInfoHolder(), new StateOwner(this));
        g.b.a.a.a.j.f(container, DefaultRatingStyler.INSTANCE);
        return Unit.INSTANCE;
    }

    public KeyboardInputStyler(PlayerRatingDetailPage.CommentHandler owner) {
        super(1);
        this.owner = owner;
    }
}
