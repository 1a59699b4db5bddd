/*
 * Configures a context with two branches: a condition and init pair built from
 * CardProviderCondition and CardProviderInit, and a VELSE branch whose body is a
 * DurationLabelBuilder. Each lambda receives this configurator so it can reach the shared holder
 * through ComponentHost.
 */
package app.torravo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ComponentConfigurator extends Lambda implements Function1 {
    public final ComponentHost owner;

    public ComponentConfigurator(ComponentHost componentHost) {
        super(1);
        this.owner = componentHost;
    }

    @Override
    public Object invoke(Object obj) {
        c.b.a.a.a.y context = (c.b.a.a.c.c_2) obj;
        if (context == null) {
            d.r.c.h.a("");
            throw null;
        }
        c.b.a.a.a.i.a(context, new CardProviderCondition(this), new CardProviderInit(this));
        DurationLabelBuilder durationBuilder = new DurationLabelBuilder(this);
        // else-branch: shows the duration label when the condition above does not hold
        context.a(new c.b.a.a.c.c_2(c.b.a.a.c.a.VELSE, c.b.a.a.c.e.d, durationBuilder), c.b.a.a.c.d_2.d_3);
        return Unit.INSTANCE;
    }
}
