/*
 * Sets up a container: it attaches an ExposureHandler, then adds TitleBinder, ActionBinder and
 * SeriesBinder in that order. Each is given this registrar as owner so its nested lambdas reach
 * CardRootInitHost.
 */
package app.torravo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ListenerRegistrar extends Lambda implements Function1 {
    public final CardRootInitHost owner;

    public ListenerRegistrar(CardRootInitHost cardRootInitHost) {
        super(1);
        this.owner = cardRootInitHost;
    }

    @Override
    public Object invoke(Object obj) {
        c.b.a.a.m.c_2 container = (c.b.a.a.m.c_2) obj;
        // A null container ends in an exception.
        if (container == null) {
            d.r.c.h.a("");
            throw null;
        }
        container.b(new ExposureHandler(this));
        c.b.a.a.a.i.b(container, new TitleBinder(this));
        c.b.a.a.a.i.b(container, new ActionBinder(this));
        c.b.a.a.a.i.b(container, new SeriesBinder(this));
        return Unit.INSTANCE;
    }
}
