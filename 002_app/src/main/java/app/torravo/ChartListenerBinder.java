/*
 * Passes a ValueHandler, linked back to this binder, to each non-null event object, so the handler
 * can reach the shared holder by walking owner fields upward.
 */
package app.torravo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChartListenerBinder extends Lambda implements Function1 {
    public final EventBinder owner;

    public ChartListenerBinder(EventBinder eventBinder) {
        super(1);
        this.owner = eventBinder;
    }

    @Override
    public Object invoke(Object obj) {
        c.b.a.a.a.b0.c_2 event = (c.b.a.a.m.f) obj;
        // A null event ends in an exception and nothing is attached.
        if (event == null) {
            d.r.c.h.a("");
            throw null;
        }
        event.a(new ValueHandler(this));
        return Unit.INSTANCE;
    }
}
