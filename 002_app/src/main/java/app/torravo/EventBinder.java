/*
 * Adds two handlers to each non-null view: a ListenerHandler through b and a ChartListenerBinder
 * through a. Both hold this binder so their chains reach ComponentBinder.
 */
package app.torravo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EventBinder extends Lambda implements Function1 {
    public final ComponentBinder owner;

    public EventBinder(ComponentBinder componentBinder) {
        super(1);
        this.owner = componentBinder;
    }

    @Override
    public Object invoke(Object obj) {
        c.b.a.a.m.g view = (c.b.a.a.m.g) obj;
        if (view == null) {
            d.r.c.h.a("");
            throw null;
        }
        view.b(new ListenerHandler(this));
        view.a(new ChartListenerBinder(this));
        return Unit.INSTANCE;
    }
}
