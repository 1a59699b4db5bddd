/*
 * Attaches a SeriesHandler, linked back through this binder to ListenerRegistrar, to each non-null
 * view. A null view ends in an exception before anything is attached.
 */
package app.torravo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SeriesBinder extends Lambda implements Function1 {
    public final ListenerRegistrar owner;

    public SeriesBinder(ListenerRegistrar listenerRegistrar) {
        super(1);
        this.owner = listenerRegistrar;
    }

    @Override
    public Object invoke(Object obj) {
        c.b.a.a.a.o view = (c.b.a.a.m.g) obj;
        if (view == null) {
            d.r.c.h.a("");
            throw null;
        }
        view.b(new SeriesHandler(this));
        return Unit.INSTANCE;
    }
}
