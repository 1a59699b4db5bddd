package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Adds a child built by RouteHandler, which reaches ScoreBoardRenderer through this lambda's
 * owner.
 */
public final class RouteBinder extends Lambda implements Function1 {
    public final ScoreBoardRenderer owner;

    public RouteBinder(ScoreBoardRenderer scoreBoardRenderer) {
        super(1);
        this.owner = scoreBoardRenderer;
    }

    @Override
    public Object invoke(Object obj) {
        s.b.a.a.a.r receiver = (s.b.a.a.m.q) obj;
        // A null receiver throws instead of being skipped.
        if (receiver != null) {
            receiver.b(new RouteHandler(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}
