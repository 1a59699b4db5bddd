package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stores the built root view on the outer page so the page can use it after the build.
 */
public final class RootViewAssigner extends Lambda implements Function1 {
    public final ScoreScreenBuilder owner;

    public RootViewAssigner(ScoreScreenBuilder owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        s.b.a.a.a.d0 it = (s.b.a.a.a.d0) value;
        owner.owner.owner.owner.this$0.rootView = it;
        return Unit.INSTANCE;
    }
}
