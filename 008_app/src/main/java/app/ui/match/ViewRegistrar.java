package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Registers four children in order; the call order here is the order they are added to the
 * container.
 */
public final class ViewRegistrar extends Lambda implements Function1 {
    public final Spacing owner;

    @Override
    public Object invoke(Object obj) {
        s.b.a.a.c.f container = (s.b.a.a.c.f) obj;
        if (container == null) {
            Intrinsics.throwParameterIsNullException("receiver$0");
            throw null;
        }
        s.b.a.a.a.i.d(container, new ActionsConfigurer(this));
        s.b.a.a.a.i.d(container, ScoreBoardBinder.INSTANCE);
        s.b.a.a.a.i.d(container, new ContentBuilder(this));
        s.b.a.a.a.i.h(container, new WrapHandler(this));
        return Unit.INSTANCE;
    }

    public ViewRegistrar(Spacing spacing) {
        super(1);
        this.owner = spacing;
    }
}
