package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Adds a child built by ActionHandlerImpl3; the handler reaches ActionHandler3 through this
 * lambda's owner.
 */
public final class ActionBinder3 extends Lambda implements Function1 {
    public final ActionHandler3 owner;

    public ActionBinder3(ActionHandler3 actionHandler3) {
        super(1);
        this.owner = actionHandler3;
    }

    @Override
    public Object invoke(Object obj) {
        s.b.a.a.a.r receiver = (s.b.a.a.m.q) obj;
        // A null receiver throws instead of being skipped.
        if (receiver != null) {
            receiver.b(new ActionHandlerImpl3(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}
