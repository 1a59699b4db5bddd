package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless binder that registers EmptyClickHandler2 as the click handler for this event object.
 */
public final class EventBinder extends Lambda implements Function1 {

    public static final EventBinder INSTANCE = new EventBinder();

    @Override
    public Object invoke(Object obj) {
        s.b.a.a.a.g0.c event = (s.b.a.a.m.j) obj;
        if (event == null) {
            Intrinsics.throwParameterIsNullException("receiver$0");
            throw null;
        }
        event.a(EmptyClickHandler2.INSTANCE);
        return Unit.INSTANCE;
    }

    public EventBinder() {
        super(1);
    }
}
