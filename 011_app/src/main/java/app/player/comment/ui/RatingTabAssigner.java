/*
 * Stores the given view in descriptionViewRef on the outer page, six owner links up, so the page
 * keeps a handle to it. A null view throws instead.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RatingTabAssigner extends Lambda implements Function1<g.b.a.a.a.e0, Unit> {
    public final EventConfigurer owner;

    @Override
    public Unit invoke(g.b.a.a.a.e0 view) {
        if (view != null) {
            this.owner.owner.owner.owner.owner.owner.outer.descriptionViewRef = view;
            return Unit.INSTANCE;
        }
        Intrinsics.a("it");
        throw null;
    }

    public RatingTabAssigner(EventConfigurer owner) {
        super(1);
        this.owner = owner;
    }
}
