package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Screen whose state and view model are built by g() and h(); stateOf casts k() to
 * RatingDetailState.
 */
public final class RatingDetailScreen extends g.b.a.a.a.q {
    public static final RatingDetailState stateOf(RatingDetailScreen screen) {
        return (RatingDetailState) screen.k();
    }

    public final class RatingDetailInitializer extends Lambda implements Function1<g.b.a.a.a.d0<?, ?>, Unit> {
        public RatingDetailInitializer() {
            super(1);
        }

        @Override
        public Unit invoke(g.b.a.a.a.d0<?, ?> root) {
            if (root == null) {
                Intrinsics.a("receiver$0");
                throw null;
            }
            root.b(new DividerStyler2(this));
            g.b.a.a.a.j.a(root, DefaultStyleB.INSTANCE);
            g.b.a.a.a.j.d(root, new ClickBinderB(this));
            return Unit.INSTANCE;
        }
    }

    @Override
    public Function1<g.b.a.a.a.d0<?, ?>, Unit> G() {
        return new RatingDetailInitializer();
    }

    @Override
    public g.b.a.a.a.h_2 g() {
        return new RatingDetailState();
    }

    @Override
    public g.b.a.a.a.h0.e h() {
        return new RatingDetailViewModel();
    }
}
