package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Attaches TeamStatisticsClickHandler to the event object; passes itself so the handler can walk
 * back up the owner chain.
 */
public final class ListenerBinder2 extends Lambda implements Function1 {
    public final BindingsBinder owner;

    @Override
    public Object invoke(Object obj) {
        s.b.a.a.a.g0.c event = (s.b.a.a.m.p) obj;
        if (event == null) {
            Intrinsics.throwParameterIsNullException("receiver$0");
            throw null;
        }
        event.a(new TeamStatisticsClickHandler(this));
        return Unit.INSTANCE;
    }

    public ListenerBinder2(BindingsBinder bindingsBinder) {
        super(1);
        this.owner = bindingsBinder;
    }
}
