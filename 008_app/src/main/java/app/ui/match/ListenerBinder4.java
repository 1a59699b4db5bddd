package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Adds a child built by ListenerHandler4; the handler reaches ListenerPanel4 through this lambda's
 * owner.
 */
public final class ListenerBinder4 extends Lambda implements Function1 {
    public final ListenerPanel4 owner;

    public ListenerBinder4(ListenerPanel4 listenerPanel4) {
        super(1);
        this.owner = listenerPanel4;
    }

    @Override
    public Object invoke(Object obj) {
        s.b.a.a.a.r receiver = (s.b.a.a.m.q) obj;
        // A null receiver throws instead of being skipped.
        if (receiver != null) {
            receiver.b(new ListenerHandler4(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}
